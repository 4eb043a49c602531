package Rzo.d30.CoD;

/**
 * Stand-in for an outside reactive library (not served): a disposable subscription.
 */
public interface PcB {
    void w3E();

    boolean isDisposed();
}

package Rzo.d30.CoD;

/**
 * Stand-in for an outside reactive library (not served): a container of disposables; w3E disposes
 * of it.
 */
public class uY6U implements PcB {
    private boolean disposed;

    @Override
    public void w3E() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}

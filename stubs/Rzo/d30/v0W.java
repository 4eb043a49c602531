package Rzo.d30;

import Rzo.d30.CoD.PcB;

/**
 * Stand-in for an outside reactive library (not served): the observer of an EnW.
 */
public interface v0W<T> {
    void onComplete();

    void mzT4(Throwable e);

    void mzT4(PcB d);

    void mzT4(T t);
}

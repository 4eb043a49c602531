package Rzo.d30;

import Rzo.d30.CoD.uY6U;

/**
 * Stand-in for an outside reactive library (not served): an observable of a single value.
 * Subscribing hands the observer a disposable, then the value, then completion, on the caller's
 * thread; an observer that disposes at once gets neither.
 */
public class EnW<T> {
    private final T value;

    private EnW(T value) {
        this.value = value;
    }

    public static <T> EnW<T> mzT4(T value) {
        return new EnW<>(value);
    }

    public void mzT4(v0W<T> observer) {
        uY6U disposable = new uY6U();
        observer.mzT4(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        observer.mzT4(value);
        observer.onComplete();
    }
}

/*
 * Gathers errors into one atomically updated Throwable: addThrowable stores the first error and
 * merges later ones into a CompositeException, until terminate swaps in the shared TERMINATED
 * sentinel and returns what was collected.
 */
package app.reactive;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicThrowable extends AtomicReference<Throwable> {
    public boolean addThrowable(Throwable pException) {
        boolean z;
        Throwable lExceptions;
        Throwable lN;
        do {
            lExceptions = get();
            if (lExceptions != Exceptions.TERMINATED) {
                if (lExceptions == null) {
                    lN = pException;
                } else {
                    lN = new CompositeException(lExceptions, pException);
                }
                z = false;
                // Retries the compare-and-set while the stored value is still the one read; if
                // another thread changed it, the outer loop rereads it and rebuilds the merge.
                do {
                    if (compareAndSet(lExceptions, lN)) {
                        z = true;
                        break;
                    }
                } while (get() == lExceptions);
            } else {
                return false;
            }
        } while (!z);
        return true;
    }

    public Throwable terminate() {
        Throwable t = get();
        // A second call returns TERMINATED itself.
        if (t != Exceptions.TERMINATED) {
            t = getAndSet(Exceptions.TERMINATED);
        }
        return t;
    }
}

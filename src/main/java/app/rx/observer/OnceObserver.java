package app.rx.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An {@link Observer} that accepts a single upstream {@link Disposable} and can be cancelled via
 * {@link #dispose()}.
 * <p>
 * The {@code onSubscribe} callback atomically compares the incoming {@link Disposable}
 * to the stored one, so that only the first one is kept. Any later one is disposed and
 * reported as a protocol violation unless this observer has already been disposed.
 *
 * @param <T> the value type consumed by the active sequence
 */
public abstract class OnceObserver<T> implements Observer<T>, Disposable {

    /**
     * Holds null until the first onSubscribe, then that first Disposable; dispose() leaves the
     * DISPOSED marker here, which onSubscribe checks for.
     */
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable d) {
        if (d == null) {
            throw new NullPointerException("next is null");
        }
        // The atomic swap from null lets exactly one Disposable win, even when onSubscribe races
        // itself or dispose().
        if (!upstream.compareAndSet(null, d)) {
            d.dispose();
            // A rejected Disposable is only reported when this observer was not already disposed.
            if (upstream.get() != DisposableHelper.DISPOSED) {
                Class<?> clazz = getClass();
                RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) "
                        + clazz.getName() + " multiple times. Please create a fresh instance of "
                        + clazz.getName() + " and subscribe that to the target source instead."));
            }
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }

}

/*
 * Wraps a downstream observer so that onNext, onError and onComplete reach it one at a time, even
 * when callers race. A caller that finds another delivery in progress queues its signal under this
 * object's lock and returns. The caller that is delivering then runs drain, which replays queued
 * signals until it finds the queue empty. Once done is set, later signals are dropped, except
 * onError, which is passed to RxJavaPlugins.
 */
package app.rx.observer;

import ad.RxJavaPlugins;

import hc.Observer;

import jc.Disposable;

import lc.DisposableHelper;

import app.reactive.AppendOnlyLinkedArrayList;
import app.reactive.NotificationLite;

/**
 * Serializes access to the {@link Observer#onNext},
 * {@link Observer#onError} and {@link Observer#onComplete} methods of another
 * {@link Observer}.
 * <p>
 * {@code onSubscribe} is not serialized.
 *
 * @param <T> the value type
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {

    public final Observer<? super T> downstream;
    public Disposable upstream;

    /**
     * Reads and writes of emitting and queue happen under this object's lock; queue is null
     * whenever nothing is pending.
     */
    public boolean emitting;
    public AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Volatile so that the unlocked early checks see a value written inside the lock.
     */
    public volatile boolean done;

    public SerializedObserver(final Observer<? super T> observer) {
        this.downstream = observer;
    }

    @Override
    public void onSubscribe(final Disposable d) {
        // The upstream is kept only when DisposableHelper.validate accepts d, and this wrapper is
        // handed downstream in place of d.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(final T t) {
        // This check is repeated inside the lock because another thread may set done in between.
        if (done) {
            return;
        }
        if (t == null) {
            // A null item ends the sequence: upstream is disposed and a NullPointerException goes
            // through onError, which is itself serialized.
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>();
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Delivery runs outside the lock, so concurrent or reentrant calls only queue; drain then
        // flushes whatever arrived meanwhile.
        downstream.onNext(t);
        drain();
    }

    @Override
    public void onError(final Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
        } else {
            boolean reportError;
            synchronized (this) {
                if (done) {
                    reportError = true;
                } else {
                    if (emitting) {
                        reportError = false;
                        done = true;
                        AppendOnlyLinkedArrayList<Object> q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<Object>();
                            queue = q;
                        }
                        // The error goes into the first slot of the head chunk, replacing any item
                        // stored there, so drain meets it before other queued signals.
                        q.head[0] = NotificationLite.error(t);
                        return;
                    }
                    done = true;
                    emitting = true;
                    reportError = false;
                }
            }

            // reportError is true only when another terminal signal set done between the unlocked
            // check and the lock.
            if (reportError) {
                RxJavaPlugins.onError(t);
            } else {
                downstream.onError(t);
            }
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // While another caller is emitting, completion is queued and done stays unset on this
            // path.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>();
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }

            done = true;
            emitting = true;
        }

        // emitting was false, so the queue was empty, and done blocks anything new, which is why
        // no drain follows.
        downstream.onComplete();
    }

    /**
     * emitting is cleared only in the same lock hold that finds queue null, so a signal queued
     * concurrently is seen by the next pass.
     */
    public void drain() {
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Each chunk holds four items; its fifth slot links to the next chunk.
            Object[] chunk = q.head;
            while (chunk != null) {
                for (int index = 0; index < 4; index++) {
                    Object item = chunk[index];
                    if (item == null) {
                        break;
                    }
                    // On true, drain returns with emitting still true, so later onNext and
                    // onComplete calls only queue.
                    if (NotificationLite.acceptFull(item, downstream)) {
                        return;
                    }
                }
                chunk = (Object[]) chunk[4];
            }
        }
    }

    @Override
    public void dispose() {
        // Needs onSubscribe to have set upstream first.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}

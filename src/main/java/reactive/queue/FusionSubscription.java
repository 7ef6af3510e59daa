package reactive.queue;

import io.reactivex.disposables.Disposable;

/**
 * Combines QueueSubscription with Disposable and adds no members of its own.
 */
public interface FusionSubscription<T> extends QueueSubscription<T>, Disposable {

}

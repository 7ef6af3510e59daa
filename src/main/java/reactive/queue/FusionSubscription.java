package reactive.queue;

/**
 * Combines QueueSubscription with jc.b_2 and adds no members of its own.
 */
public interface FusionSubscription<T> extends QueueSubscription<T>, jc.b_2 {

}

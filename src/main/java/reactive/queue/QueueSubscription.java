package reactive.queue;

/**
 * A queue that can be asked for a fusion mode.
 *
 * @param <T> the value type returned
 */
public interface QueueSubscription<T> extends SimpleQueue<T> {

    /**
     * Modes are plain ints; their meaning is set by implementations.
     */
    int requestFusion(int requestedMode);
}

/*
 * Redeclares SimpleQueue's poll with the same signature and adds nothing else.
 */
package reactive.queue;

public interface PollableQueue<T> extends SimpleQueue<T> {

    @Override
    T poll();
}

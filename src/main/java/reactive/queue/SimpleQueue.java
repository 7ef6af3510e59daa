/*
 * A bare queue contract for insertion, retrieval, emptiness test and clearing, with no default
 * behavior.
 */
package reactive.queue;

public interface SimpleQueue<T> {

    void clear();

    boolean isEmpty();

    boolean offer(T value);

    T poll();
}

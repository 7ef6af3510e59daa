/*
 * Allows a single iteration. getAndSet(null) hands the wrapped sequence only to the first iterator
 * call, even across threads. Later calls throw IllegalStateException.
 */
package sequences

import java.util.concurrent.atomic.AtomicReference

/** @param sequence 一度だけ反復処理できるようにラップするSequence */
internal class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequence: AtomicReference<Sequence<T>?> = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        val sequence = sequence.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}

/*
 * Iteration yields nothing, and every drop returns the same empty object whatever n is.
 */
package sequences

import collections.EmptyIterator

/**
 * 空のSequence
 */
internal object EmptySequence : Sequence<Nothing>, DroppableSequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = EmptyIterator
    override fun drop(n: Int): Sequence<Nothing> = EmptySequence
}

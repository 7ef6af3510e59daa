/*
 * Skips the first count elements of a wrapped sequence lazily, on the first hasNext or next call
 * of each iterator. drop(n) adds to the count instead of nesting, so repeated drops usually stay
 * one layer deep.
 */
package sequences

internal class DropSequence<T>(
        private val sequence: Sequence<T>,
        private val count: Int
) : Sequence<T>, DroppableSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        // Example: count 3 and drop(2) give count 5 over the same source. If the sum overflows to
        // a negative number, this sequence is wrapped instead; a negative n fails the init check.
        return if (newCount < 0) DropSequence(this, n) else DropSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        private fun drop() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }
    }

}

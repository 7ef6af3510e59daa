/*
 * Lets the given sequence be used as an Iterable; each iterator call is passed on to it.
 */
package sequences

/**
 * To implement [kotlin.Iterable] for Sequence.
 */
internal class SequenceIterable(sequence: kotlin.text.c_2) : Iterable<Any?> {
    val sequence: Sequence<Any?> = sequence

    override fun iterator(): Iterator<Any?> {
        return sequence.iterator()
    }
}

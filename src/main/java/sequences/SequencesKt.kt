/*
 * Builds sequences: asSequence wraps an iterator for single use, and generateSequence starts from
 * a seed or returns EmptySequence when the seed is null.
 */
package sequences

// 一度だけ反復できるSequenceとして返す
public fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val seq = Sequence { this }
    return if (seq is OnceSequence<*>) seq else OnceSequence(seq)
}

// seedがnullの場合は空のSequence
public fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
        when {
            seed == null -> EmptySequence
            else -> GeneratorSequence(
                { seed },
                nextFunction
            )
        }

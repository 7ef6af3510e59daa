/*
 * Removes nulls from a sequence, and copies any sequence into a new ArrayList in iteration order.
 */
package sequences

/**
 * シーケンス要素のうちのnull以外のものをフィルタリングします。
 */
public fun <T : Any> Sequence<T?>.filterNotNull(): Sequence<T> = FilterSequence(this, NullPredicate) as Sequence<T>

/**
 * シーケンス要素を [ArrayList] に代入します。
 */
public fun <T> Sequence<T>.toArrayList(): ArrayList<T> {
    val destination = ArrayList<T>()
    for (item in this) {
        destination.add(item)
    }
    return destination
}

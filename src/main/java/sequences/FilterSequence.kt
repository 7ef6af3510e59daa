/*
 * Lazily yields only the elements for which predicate returns false, because sendWhen is fixed at
 * false. filterNotNull relies on this together with NullPredicate.
 */
package sequences

/***
 * シーケンス要素をフィルター処理するためのクラス。
 * @param sequence ソースとなるSequence
 * @param predicate 要素が条件を満たすかどうかを判定する関数
 */
public class FilterSequence<T>(
        private val sequence: Sequence<T>,
        private val predicate: (T) -> Boolean
) : Sequence<T> {

    // 現在の要素の判定結果がこの値と等しい場合のみに現在の要素を返す
    private val sendWhen: Boolean = false

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var nextState: Int = -1 //-1=未初期化, 0=空, 1=次要素あり
        var nextItem: T? = null

        // Pulls source elements until one matches and stores it with state 1. A drained source
        // sets state 0, which stays, because only next resets the state to -1.
        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()

            val result = nextItem
            nextItem = null
            // Reset to -1 so the next hasNext or next searches again; predicate runs at most once
            // per source element.
            nextState = -1

            // Unchecked cast; nextItem may hold null when T is nullable.
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()

            return nextState == 1
        }
    }
}

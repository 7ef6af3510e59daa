/*
 * Produces elements lazily: getInitialValue first, then getNextValue applied to the previous
 * element, stopping at the first null. Example: with seed 1 and next x*2 while x<8, the elements
 * are 1, 2, 4, 8.
 */
package sequences

internal class GeneratorSequence<T : Any>(
        private val getInitialValue: () -> T?,
        private val getNextValue: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var value: T? = null
        var state: Int = -2  //-2=未初期化, -1=次要素の未計算, 0=要素なし, 1=次要素あり

        // 次要素を計算
        private fun calcNext() {
            // value!! holds here because state -1 is set only after a non-null value was returned.
            value = if (state == -2) getInitialValue() else getNextValue(value!!)
            // State 0 is final, since calcNext runs only while the state is negative.
            state = if (value == null) 0 else 1
        }

        override fun next(): T {
            if (state < 0) //次要素が未計算の場合は計算
                calcNext()

            if (state == 0)
                throw NoSuchElementException()

            val result = value as T
            state = -1 //次要素を未計算に戻す
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0) //次要素が未計算の場合は計算
                calcNext()

            return state == 1
        }
    }
}

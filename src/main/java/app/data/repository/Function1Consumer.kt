/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, so it can be used wherever RxJava
 * expects one; caseIndex does not change what happens to a value.
 */
package app.data.repository

import io.reactivex.functions.Consumer

class Function1Consumer<T>(private val caseIndex: Int, private val function: Function1<T, Unit>) : Consumer<T> {
    // Every case forwards the value to the wrapped function.
    override fun accept(value: T) {
        // A caseIndex outside 0 to 20, including a negative one, falls to else, which makes the
        // same call, so each accepted value reaches function exactly once.
        when(caseIndex) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            3 -> function(value)
            4 -> function(value)
            5 -> function(value)
            6 -> function(value)
            7 -> function(value)
            8 -> function(value)
            9 -> function(value)
            10 -> function(value)
            11 -> function(value)
            12 -> function(value)
            13 -> function(value)
            14 -> function(value)
            15 -> function(value)
            16 -> function(value)
            17 -> function(value)
            18 -> function(value)
            19 -> function(value)
            20 -> function(value)
            else -> function(value)
        }
    }
}

/*
 * Adapts one Kotlin function to the RxJava Function, Predicate and Consumer interfaces, so a
 * single object can be passed to map, filter or consumer-style calls. The wrapped function and
 * kind are set at construction and never change, and the adapter keeps no other state.
 */
package app.data.repository

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Wraps a Kotlin function so it can be passed as an Rx mapper, predicate or consumer;
// kind tells the call sites apart.
internal class SwitchingAdapter(
    private val kind: Int,
    private val function: Function1<Any?, *>
) : Function<Any?, Any?>, Predicate<Any?>, Consumer<Any?> {
    /**
     * Every branch, else included, calls function with t and returns its result, so for any kind,
     * 15 or 99 alike, the output equals function(t).
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> function.invoke(t)
        1 -> function.invoke(t)
        2 -> function.invoke(t)
        3 -> function.invoke(t)
        4 -> function.invoke(t)
        5 -> function.invoke(t)
        6 -> function.invoke(t)
        7 -> function.invoke(t)
        8 -> function.invoke(t)
        9 -> function.invoke(t)
        10 -> function.invoke(t)
        11 -> function.invoke(t)
        12 -> function.invoke(t)
        13 -> function.invoke(t)
        14 -> function.invoke(t)
        16 -> function.invoke(t)
        17 -> function.invoke(t)
        18 -> function.invoke(t)
        19 -> function.invoke(t)
        else -> function.invoke(t)
    }

    /**
     * Casts the result straight to Boolean, so a function that returns anything else, null
     * included, throws instead of yielding false.
     */
    override fun test(t: Any): Boolean = function.invoke(t) as Boolean

    /**
     * Calls function only for its effect and drops the result; as in apply, every kind reaches the
     * same call.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> function.invoke(t)
            1 -> function.invoke(t)
            2 -> function.invoke(t)
            3 -> function.invoke(t)
            4 -> function.invoke(t)
            5 -> function.invoke(t)
            6 -> function.invoke(t)
            7 -> function.invoke(t)
            8 -> function.invoke(t)
            9 -> function.invoke(t)
            10 -> function.invoke(t)
            11 -> function.invoke(t)
            12 -> function.invoke(t)
            13 -> function.invoke(t)
            14 -> function.invoke(t)
            15 -> function.invoke(t)
            16 -> function.invoke(t)
            17 -> function.invoke(t)
            18 -> function.invoke(t)
            19 -> function.invoke(t)
            20 -> function.invoke(t)
            21 -> function.invoke(t)
            22 -> function.invoke(t)
            23 -> function.invoke(t)
            24 -> function.invoke(t)
            25 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}

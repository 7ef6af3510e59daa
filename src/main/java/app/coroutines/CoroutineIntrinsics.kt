/*
 * Turns a function that takes a continuation, with or without a receiver, into a d<Unit> that runs
 * it on the first resume and hands back the result on the next. Each createCoroutineUnintercepted
 * picks a wrapper from the completion's context: the exact object f_2.n gets a g_2-based class,
 * any other context a c_2-based one that keeps it. intercepted() wraps a c_2 once through the
 * context's e_2.a_5 element and caches the answer in p.
 */
package app.coroutines

import ck.d
import ck.e_2
import ck.f_2
import ek.a_2
import ek.c_2
import ek.g_2
import kotlin.coroutines.CoroutineContext
import yj.h_2

/**
 * Creates an unintercepted coroutine without receiver; [completion] is resumed when it finishes.
 */
fun <T> ((d<T>) -> Any?).createCoroutineUnintercepted(
    completion: d<T>
): d<Unit> {
    // An a_2 builds its own continuation through r, so none of the wrappers below is created.
    if (this is a_2)
        return (this.r(completion))

    val context = completion.e()
    // This is an identity check: a context equal to f_2.n but not the same object still takes the
    // c_2 branch.
    return if (context === f_2.n)
        UninterceptedContinuation(this as (d<*>) -> Any?, completion as d<Any?>)
    else
        InterceptedContinuation(completion as d<Any?>, context, this as (d<*>) -> Any?)
}

/**
 * Creates an unintercepted coroutine with [receiver]; [completion] is resumed when it finishes.
 */
fun <R, T> ((R, d<T>) -> Any?).createCoroutineUnintercepted(
    receiver: R,
    completion: d<T>
): d<Unit> {
    // Same shortcut as above, with u also taking the receiver.
    if (this is a_2)
        return this.u(receiver, completion)

    val context = completion.e()
    return if (context === f_2.n)
        UninterceptedReceiverContinuation(this as (Any?, d<*>) -> Any?, receiver, completion as d<Any?>)
    else
        InterceptedReceiverContinuation(completion as d<Any?>, context,  this as (Any?, d<*>) -> Any?, receiver)
}

/**
 * Intercept continuation with [e_2.i], caching the result in [c_2.p].
 */
@Suppress("UNCHECKED_CAST")
fun <T> d<T>.intercepted(): d<T> =
    ((this as? c_2)?.let { impl ->
        impl.p ?: (impl.e()[e_2.a_5]?.i(impl)
            ?: impl).also { impl.p = it as d<Any?> }
    } ?: this) as d<T>

/**
 * A two-step state machine: the first w call runs function with this wrapper as its continuation,
 * the second returns the value it is given, and any later call throws.
 */
private class UninterceptedContinuation(
    private val function: (d<*>) -> Any?,
    completion: d<Any?>
) : g_2(completion) {
    private var label = 0

    override fun w(result: Any): Any? =
        when (label) {
            0 -> {
                // label moves to 1 before function runs, so a resume that arrives during or after
                // the run returns the result instead of starting the body again.
                label = 1
                h_2.b(result)
                // Whatever function returns is returned from w unchanged.
                function(this) // start coroutine
            }
            1 -> {
                label = 2
                h_2.b(result)
                result // coroutine result
            }
            else -> error("This coroutine had already completed")
        }
}

/**
 * Same steps as UninterceptedContinuation, but on c_2 with the context, so intercepted() can wrap
 * it.
 */
private class InterceptedContinuation(
    completion: d<Any?>,
    context: CoroutineContext,
    private val function: (d<*>) -> Any?
) : c_2(completion, context) {
    private var label = 0

    override fun w(result: Any): Any? =
        when (label) {
            0 -> {
                label = 1
                h_2.b(result)
                function(this) // start coroutine
            }
            1 -> {
                label = 2
                h_2.b(result)
                result // coroutine result
            }
            else -> error("This coroutine had already completed")
        }
}

/**
 * Receiver variant: receiver is stored here and passed first to function on the first w call.
 */
private class UninterceptedReceiverContinuation(
    private val function: (Any?, d<*>) -> Any?,
    private val receiver: Any?,
    completion: d<Any?>
) : g_2(completion) {
    private var label = 0

    override fun w(result: Any): Any? =
        when (label) {
            0 -> {
                label = 1
                h_2.b(result)
                function(receiver, this) // start coroutine
            }
            1 -> {
                label = 2
                h_2.b(result)
                result // coroutine result
            }
            else -> error("This coroutine had already completed")
        }
}

/**
 * Receiver variant on c_2, holding both the context and the receiver.
 */
private class InterceptedReceiverContinuation(
    completion: d<Any?>,
    context: CoroutineContext,
    private val function: (Any?, d<*>) -> Any?,
    private val receiver: Any?
) : c_2(completion, context) {
    private var label = 0

    override fun w(result: Any): Any? =
        when (label) {
            0 -> {
                label = 1
                h_2.b(result)
                function(receiver, this) // start coroutine
            }
            1 -> {
                label = 2
                h_2.b(result)
                result // coroutine result
            }
            else -> error("This coroutine had already completed")
        }
}

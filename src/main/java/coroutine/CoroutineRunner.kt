package coroutine

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.u_2
import tk.f_2
import tk.x_2

object CoroutineRunner {

    /**
     * Runs [block] at once in the calling thread and returns its final state,
     * or [COROUTINE_SUSPENDED] while it has not completed.
     */
    fun runUndispatched(coroutine: u_2, receiver: u_2?, block: suspend u_2?.() -> Any?): Any? {
        val result =
                try {
                    @Suppress("UNCHECKED_CAST")
                    (block as Function2<u_2?, u_2, Any?>).invoke(receiver, coroutine)
                } catch (e: Throwable) {
                    // A thrown exception becomes a completion state, so it takes the same path
                    // through d0 as a normal result.
                    x_2(e, false)
                }
        val suspended = COROUTINE_SUSPENDED
        // The block suspended and resumes later with coroutine as its continuation.
        if (result === suspended) return suspended
        val state = coroutine.d0(result)
        if (state === f_2.b) return suspended
        // A failure state is rethrown here, in the calling thread.
        if (state is x_2) throw state.a
        return f_2.e(state)
    }
}

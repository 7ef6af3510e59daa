// Renamed names of RxJava 2's io.reactivex.internal.functions.Functions, as R8 left them in the first
// commit's code; each hands on to the real member.
package mc

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.util.concurrent.Callable

object a_2 {
    @JvmField val c: Action = Functions.EMPTY_ACTION
    @JvmField val d: Consumer<Any?> = Functions.emptyConsumer()
    @JvmField val e: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @Suppress("UNUSED_TYPE_PARAMETER")
    @JvmStatic
    fun <T, U> f_2(value: U): Callable<U> = Functions.justCallable(value)
}

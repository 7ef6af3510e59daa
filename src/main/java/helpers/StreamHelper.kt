package helpers

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Click streams of the phone change's confirmation step: taps closer than the window are dropped,
 * the rest delivered on the main thread (the same as a9.c_2.i).
 */
object StreamHelper {
    fun <T : Any> throttle(source: Observable<T>, time: Long, unit: TimeUnit, message: String): Observable<T> =
        a9.c_2.i(source, time, unit, message)
}

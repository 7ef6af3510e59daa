package helpers

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Click streams of the phone change's confirmation step: taps closer than the window are dropped,
 * the rest delivered on the main thread.
 */
object StreamHelper {
    fun <T : Any> throttle(source: Observable<T>, time: Long, unit: TimeUnit, message: String): Observable<T> =
        source.throttleFirst(time, unit).observeOn(AndroidSchedulers.mainThread())
}

// An outline R8 made in the first commit's code, handing on to RxJava 2:
// c_2.i(observable, time, unit, message) = observable.throttleFirst(time, unit).observeOn(mainThread()).
package a9

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object c_2 {
    @JvmStatic
    fun <T : Any> i(source: Observable<T>, time: Long, unit: TimeUnit, message: String): Observable<T> =
        source.throttleFirst(time, unit).observeOn(AndroidSchedulers.mainThread())
}

/*
 * Maps a throwable to a Flowable that fails with the owner's converted exception, and raises
 * NullPointerException instead when the conversion returns null.
 */
package app.net

import io.reactivex.Flowable
import jp.velmero.core.data.source.remote.api.error.RetrofitException

class ErrorToNotificationMapper(val owner: RxErrorCallAdapterFactory.ErrorCallAdapter<Any>) : (Throwable) -> Any {
    override fun invoke(throwable: Throwable): Any {
        val exception = owner.toRetrofitException(throwable)
        if (exception == null) throw NullPointerException("throwable is null")
        return Flowable.error<Any>(exception)
    }
}

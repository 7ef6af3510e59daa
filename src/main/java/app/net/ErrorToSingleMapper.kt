package app.net

import io.reactivex.Single
import jp.velmero.core.data.source.remote.api.error.RetrofitException

class ErrorToSingleMapper(val owner: RxErrorCallAdapterFactory.ErrorCallAdapter<Any>) : (Throwable) -> Any {
    override fun invoke(throwable: Throwable): Any {
        val exception = owner.toRetrofitException(throwable)
        // A null conversion throws here. Otherwise the exception is wrapped in Single.error.
        if (exception == null) throw NullPointerException("exception is null")
        return Single.error<Any>(exception)
    }
}

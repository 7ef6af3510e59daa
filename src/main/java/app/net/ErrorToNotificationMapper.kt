package app.net

import jp.velmero.core.data.source.remote.api.error.RetrofitException

class ErrorToNotificationMapper(val owner: ErrorCallAdapterFactory.ErrorCallAdapter<Any>) : (Throwable) -> Any {
    override fun invoke(throwable: Throwable): Any {
        val exception = owner.toRetrofitException(throwable)
        // A null from toRetrofitException is rejected here rather than being wrapped.
        if (exception == null) throw NullPointerException("throwable is null")
        return qc.b_2<Any>(mc.a_2.f_2<Any, RetrofitException>(exception))
    }
}

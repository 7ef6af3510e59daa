package app.net

import jp.velmero.core.data.source.remote.api.error.RetrofitException

class ErrorToSingleMapper(val owner: ErrorCallAdapterFactory.ErrorCallAdapter<Any>) : (Throwable) -> Any {
    override fun invoke(throwable: Throwable): Any {
        val exception = owner.toRetrofitException(throwable)
        // A null conversion throws here. Otherwise the exception is wrapped in tc.g_2.
        if (exception == null) throw NullPointerException("exception is null")
        return tc.g_2<Any>(mc.a_2.f_2<Any, RetrofitException>(exception))
    }
}

/*
 * Turns a throwable into Maybe.error carrying the owner's converted exception, and throws
 * NullPointerException when that conversion yields null.
 */
package app.net

import io.reactivex.Maybe

class ErrorToEmptyMapper(val owner: RxErrorCallAdapterFactory.ErrorCallAdapter<Any>) : (Throwable) -> Any {
    override fun invoke(throwable: Throwable): Any {
        val exception = owner.toRetrofitException(throwable)
        if (exception == null) throw NullPointerException("exception is null")
        return Maybe.error<Any>(exception)
    }
}

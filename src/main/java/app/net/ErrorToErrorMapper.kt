/*
 * Serves as a Throwable-to-Any function that returns a Completable failing with the exception
 * produced by the owner's toRetrofitException for the given throwable.
 */
package app.net

import io.reactivex.Completable

class ErrorToErrorMapper(val owner: RxErrorCallAdapterFactory.ErrorCallAdapter<Any>) : (Throwable) -> Any {
    override fun invoke(throwable: Throwable): Any {
        val retrofitException = owner.toRetrofitException(throwable)
        // A null conversion throws before reaching Completable.error.
        if (retrofitException == null) throw NullPointerException("error is null");
        return Completable.error(retrofitException)
    }
}

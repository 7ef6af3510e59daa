/*
 * Returns Observable.error built from the owner's toRetrofitException result for the given
 * throwable.
 */
package app.net

import io.reactivex.Observable

class ErrorToOptionalMapper(val owner: RxErrorCallAdapterFactory.ErrorCallAdapter<Any>) : (Throwable) -> Any {
    override fun invoke(throwable: Throwable): Any {
        return Observable.error<Any>(owner.toRetrofitException(throwable))
    }
}

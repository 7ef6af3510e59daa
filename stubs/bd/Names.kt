// Renamed names of RxKotlin 2 (io.reactivex.rxkotlin), as R8 left them in the first commit's code;
// each hands on to the real library: a_2.b = subscribeBy in its default-argument form
// (subscribeBy$default), mask bit 1 = onError left to its default, bit 2 = onComplete left to its default.
package bd

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(source: Observable<*>, onError: Function1<Throwable, Unit>?, onNext: Function1<Nothing, Unit>, mask: Int): Disposable {
        val items = source as Observable<Any>
        val next = onNext as (Any) -> Unit
        return if ((mask and 1) != 0 || onError == null) items.subscribeBy(onNext = next)
        else items.subscribeBy(onError = onError, onNext = next)
    }
}

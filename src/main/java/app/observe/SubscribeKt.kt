/*
 * Extension functions subscribe a Single or an Observable with Kotlin lambdas, and each parameter
 * defaults to one of the shared no-op instances declared here. Each argument is compared by
 * identity with its default. An untouched default becomes RxJava's empty consumer, its
 * missing-error handler or its empty action. Any other lambda is wrapped in ConsumerWrapper or
 * ActionWrapper.
 */
package app.observe

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

val noopOnNext: (Any) -> Unit = NoopOnNext()

val noopOnError: (Throwable) -> Unit = NoopOnError()

val noopOnComplete: () -> Unit = NoopOnComplete()

fun <T : Any> Single<T>.subscribeSingle(onError : (Throwable) -> Unit = noopOnError, onSuccess : (T) -> Unit = noopOnNext) : Disposable {
    return this.subscribe(if(onSuccess === noopOnNext) Functions.emptyConsumer() else ConsumerWrapper(onSuccess), if(onError === noopOnError) Functions.ON_ERROR_MISSING else ConsumerWrapper(onError))
}

fun <T : Any> Observable<T>.subscribeObservable(onError : (Throwable) -> Unit = noopOnError, onComplete : () -> Unit = noopOnComplete, onNext : (T) -> Unit = noopOnNext) : Disposable {
    return this.subscribe(if(onNext === noopOnNext) Functions.emptyConsumer() else ConsumerWrapper(onNext), if(onError === noopOnError) Functions.ON_ERROR_MISSING else ConsumerWrapper(onError), if(onComplete === noopOnComplete) Functions.EMPTY_ACTION else ActionWrapper(onComplete))
}

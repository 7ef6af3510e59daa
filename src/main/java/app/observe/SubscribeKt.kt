package app.observe

import hc.j_2
import hc.p_2
import oc.e_2
import oc.h_2

val noopOnNext: (Any) -> Unit = NoopOnNext()

val noopOnError: (Throwable) -> Unit = NoopOnError()

val noopOnComplete: () -> Unit = NoopOnComplete()

/**
 * Defaults are compared by identity, so only the shared noop instances skip wrapping; an equal but
 * separate lambda is still wrapped.
 */
fun <T : Any> p_2<T>.subscribeSingle(onError : (Throwable) -> Unit = noopOnError, onSuccess : (T) -> Unit = noopOnNext) : e_2 {
    return this.d(if(onSuccess === noopOnNext) mc.a_2.d else ConsumerWrapper(onSuccess), if(onError === noopOnError) mc.a_2.e else ConsumerWrapper(onError))
}

fun <T : Any> j_2<T>.subscribeObservable(onError : (Throwable) -> Unit = noopOnError, onComplete : () -> Unit = noopOnComplete, onNext : (T) -> Unit = noopOnNext) : h_2 {
    return this.k(if(onNext === noopOnNext) mc.a_2.d else ConsumerWrapper(onNext), if(onError === noopOnError) mc.a_2.e else ConsumerWrapper(onError), if(onComplete === noopOnComplete) mc.a_2.c else ActionWrapper(onComplete))
}

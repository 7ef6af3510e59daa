/*
 * Wraps Retrofit's RxJava 2 call adapter so that any error from a reactive API call reaches
 * subscribers as a RetrofitException with a category label. Retrofit calls get() for each service
 * method. It asks the inner RxJava2CallAdapterFactory, built on Schedulers.single(), for the
 * normal adapter and wraps it in ErrorCallAdapter. adapt() lets the inner adapter build the
 * Flowable, Single, Maybe, Completable or Observable, then appends onErrorResumeNext. That step
 * replaces each error with the result of the companion's toRetrofitException.
 */
package app.net

import android.util.Log
import app.error.ErrorResponse
import com.google.gson.JsonSyntaxException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import jp.velmero.core.data.source.remote.api.middleware.AccountExpiredLoginException
import jp.velmero.core.data.source.remote.api.middleware.RefreshTokenException
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Rxアダプターラッパークラス
 */
class RxErrorCallAdapterFactory : CallAdapter.Factory() {

    //<editor-fold desc="内部クラス">
    inner class ErrorCallAdapter<R>(
        private val returnType: Type,
        private val wrappedAdapter: CallAdapter<R, Any>
    ) : CallAdapter<R, Any> {
        /**
         * The body type comes from the wrapped adapter, so Retrofit converts response bodies
         * exactly as it would for the plain Rx adapter.
         */
        override fun responseType(): Type = wrappedAdapter.responseType()

        fun toRetrofitException(throwable: Throwable): RetrofitException = toRetrofitException(this, throwable)

        override fun adapt(call: Call<R>): Any? {
            // getRawType drops type arguments, so for example Single<User> yields
            // Single::class.java for the comparisons below.
            val clazz = getRawType(returnType)

            val isFlowable = clazz == Flowable::class.java
            val isSingle = clazz == Single::class.java
            val isMaybe = clazz == Maybe::class.java
            val isCompletable = clazz == Completable::class.java
            val isObservable = clazz == Observable::class.java
            //すべてのカテゴリで、該当しないものは処理しない
            if (!isObservable && !isFlowable && !isSingle && !isMaybe && !isCompletable) {
                // For a raw type that is none of the five Rx types, no stream is built and adapt
                // returns null.
                return null
            }

            // Only Completable may be declared without a type argument. A raw Single, for example,
            // fails with IllegalStateException and the message "Single return type must be
            // parameterized as Single<Foo> or Single<? extends Foo>".
            check(isCompletable || returnType is ParameterizedType) {
                val name = when {
                    isFlowable -> "Flowable"
                    isSingle -> "Single"
                    isMaybe -> "Maybe"
                    else -> "Observable"
                }
                name + " return type must be parameterized as " + name + "<Foo> or " + name + "<? extends Foo>"
            }

            // Emitted values pass through unchanged. Only the terminal error is swapped for the
            // mapped RetrofitException.
            if (isFlowable) {
                return (wrappedAdapter.adapt(call) as Flowable<*>)
                    .onErrorResumeNext(Function { throwable: Throwable ->
                        Flowable.error<Nothing>(toRetrofitException(this, throwable))
                    })
            }

            if (isSingle) {
                return (wrappedAdapter.adapt(call) as Single<*>)
                    .onErrorResumeNext(Function { throwable: Throwable ->
                        Single.error<Nothing>(toRetrofitException(this, throwable))
                    })
            }

            if (isMaybe) {
                return (wrappedAdapter.adapt(call) as Maybe<*>)
                    .onErrorResumeNext(Function { throwable: Throwable ->
                        Maybe.error<Nothing>(toRetrofitException(this, throwable))
                    })
            }

            // Completable.error needs no type argument because a Completable emits no items.
            if (isCompletable) {
                return (wrappedAdapter.adapt(call) as Completable)
                    .onErrorResumeNext(Function { throwable: Throwable ->
                        Completable.error(toRetrofitException(this, throwable))
                    })
            }

            //ここに来た時点で、どれでもない場合はObservable
            return (wrappedAdapter.adapt(call) as Observable<*>)
                .onErrorResumeNext(Function { throwable: Throwable ->
                    Observable.error<Nothing>(toRetrofitException(this, throwable))
                })
        }
    }

    companion object {
        const val DEFAULT_ERROR_CODE = 0

        fun toRetrofitException(
            adapter: ErrorCallAdapter<*>,
            e: Throwable
        ): RetrofitException {
            // Branch order matters. An existing RetrofitException is returned as is, so it is
            // never wrapped twice. The SSL cases come before IOException because SSLException is
            // itself an IOException, and they would otherwise be labelled NETWORK.
            return when (e) {
                is RetrofitException -> e
                is RefreshTokenException -> {
                    RetrofitException("TOKEN", e)
                }
                is AccountExpiredLoginException -> {
                    RetrofitException("EXPIRED_LOGIN", e)
                }
                is SSLHandshakeException, is SSLPeerUnverifiedException, is SSLException -> {
                    RetrofitException("TRUST_SSL_PINNING", e)
                }
                is IOException -> {
                    // Any other I/O failure, such as a timeout or a dropped connection, is
                    // labelled NETWORK.
                    RetrofitException("NETWORK", e)
                }
                is HttpException -> {
                    // An HttpException carries the non-2xx response, which may be null.
                    // ErrorResponse is built from it either way.
                    val response = e.response()
                    val responseError = ErrorResponse(response)
                    // With an error body, the label is SERVER when errorMsg or firstError is
                    // non-blank, and HTTP otherwise. A JsonSyntaxException thrown inside this try
                    // block becomes UNEXPECTED, with the parse exception as its cause instead of
                    // the HttpException.
                    if (response?.errorBody() != null) {
                        try {
                            if (!responseError.errorMsg.isNullOrBlank() || !responseError.firstError.isNullOrBlank()) {
                                RetrofitException("SERVER", responseError)
                            } else {
                                RetrofitException("HTTP", responseError)
                            }
                        } catch (ex: JsonSyntaxException) {
                            // If the exception has no message, an empty string is logged.
                            Log.e("de.i", ex.message ?: "")
                            RetrofitException("UNEXPECTED", ex)
                        }
                    } else {
                        RetrofitException("HTTP", responseError)
                    }
                }

                else -> {
                    // Anything else, including runtime exceptions from the stream, is labelled
                    // UNEXPECTED.
                    RetrofitException("UNEXPECTED", e)
                }
            }
        }
    }
    //</editor-fold>

    private val rxAdapterFactory =
        RxJava2CallAdapterFactory.createWithScheduler(Schedulers.single())

    /**
     * The indexing call is the inner factory's get(returnType, annotations, retrofit). Its adapter
     * is cast and wrapped for every requested return type.
     */
    @SuppressWarnings("unchecked")
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *> {

        return ErrorCallAdapter(
            returnType,
            rxAdapterFactory[returnType, annotations, retrofit] as CallAdapter<Any, Any>
        )
    }
}

/*
 * Socket listener in which kind 0 makes the owner check its connection. Other kinds parse the
 * second argument as JSON, and only when it has a "tokens" key do they build TokenData with Gson
 * and deliver it to TokenDispatcher on the main thread. The subscription is stored in the owner's
 * disposables.
 */
package app.socket

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.socket.emitter.Emitter
import jp.velmero.core.data.source.remote.api.middleware.BooleanAdapter
import jp.velmero.core.data.source.remote.api.middleware.DoubleAdapter
import jp.velmero.core.data.source.remote.api.middleware.IntegerAdapter
import org.json.JSONObject
import app.models.TokenData
import java.util.Objects

class TokenReceiveHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    Emitter.Listener {
    override fun call(vararg args: Any?){
        when (kind) {
            0 -> owner.run{
                checkConnection()
            }

            else -> owner.run{
                // Needs at least two arguments and a non-null second one; otherwise the indexing
                // or requireNonNull throws before any parsing.
                val jsonData: String = Objects.requireNonNull(
                    args[1]
                ).toString()

                val jsonObject = JSONObject(jsonData)
                val booleanAdapter = BooleanAdapter()
                val intAdapter = IntegerAdapter()
                val doubleAdapter = DoubleAdapter()

                val gsonBuilder = GsonBuilder()
                gsonBuilder.registerTypeAdapter(Boolean::class.java, booleanAdapter)
                gsonBuilder.registerTypeAdapter(Boolean::class.javaPrimitiveType, booleanAdapter)
                gsonBuilder.registerTypeAdapter(Int::class.java, intAdapter)
                gsonBuilder.registerTypeAdapter(Int::class.javaPrimitiveType, intAdapter)
                gsonBuilder.registerTypeAdapter(Double::class.java, doubleAdapter)
                gsonBuilder.registerTypeAdapter(Double::class.javaPrimitiveType, doubleAdapter)
                // Keys are matched in snake_case, for example "access_token" fills accessToken,
                // and only @Expose fields of TokenData are filled.
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                gsonBuilder.excludeFieldsWithoutExposeAnnotation()

                val gson = gsonBuilder.create()
                // Payloads without a "tokens" key are dropped silently: nothing is parsed into
                // TokenData, dispatched or subscribed.
                if (jsonObject.has("tokens")) {
                    val object3 =
                        gson.fromJson(jsonObject.toString(), TokenData::class.java) as TokenData
                    // Parsing has already run on the calling thread; the Single only moves
                    // delivery, and TokenDispatcher ends up running on the main thread.
                    val single = SingleCreate<TokenData> { emitter -> emitter.onSuccess(object3) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val flow = single.subscribeBy(
                        onError = ErrorLogger3,
                        onSuccess = TokenDispatcher(owner)
                    )
                    // Inside owner.run this resolves to the owner's disposables; when that is null
                    // the subscription is not tracked.
                    disposables?.add(flow)
                }
            }
        }
    }
}

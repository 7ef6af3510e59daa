/*
 * Socket listener in which kind 0 hands the event to the owner's notification parser. Other kinds
 * read a balance from the second argument, parse it through JSONObject and then Gson, and deliver
 * it to BalanceDispatcher on the main thread through a Single whose subscription joins the owner's
 * disposables.
 */
package app.socket

import android.annotation.SuppressLint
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
import app.models.BalanceObject
import java.util.Objects

class RequiredLogoutHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    Emitter.Listener {
    @SuppressLint("CheckResult")
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> owner.run{
                parseNotification(args)
            }

            else -> owner.run{
                // Needs at least two arguments and a non-null second one; otherwise the indexing
                // or requireNonNull throws before anything is dispatched.
                val jsonData: String = Objects.requireNonNull(
                    args[1]
                ).toString()

                // Throws JSONException when the text is not a JSON object, so malformed payloads
                // fail here and never reach Gson.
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
                // Snake_case keys map to camelCase fields, for example the key "total_amount"
                // fills a field named totalAmount.
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                // BalanceObject fields without @Expose keep their defaults even when the JSON
                // carries them.
                gsonBuilder.excludeFieldsWithoutExposeAnnotation()

                val gson = gsonBuilder.create()
                val object1 =
                    gson.fromJson(jsonObject.toString(), BalanceObject::class.java) as BalanceObject
                // The object is already parsed on the calling thread; the Single only moves
                // delivery, emitting on io and calling BalanceDispatcher on the main thread.
                val single = SingleCreate<BalanceObject> { emitter -> emitter.onSuccess(object1) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val flow = single.subscribeBy(
                    onError = ErrorLogger2,
                    onSuccess = BalanceDispatcher(owner)
                )
                owner.disposables?.add(flow)
            }
        }
    }
}

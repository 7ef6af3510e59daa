package app.socket

import android.annotation.SuppressLint
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import gd.a_2.a_3
import jp.velmero.core.data.source.remote.api.middleware.BooleanAdapter
import jp.velmero.core.data.source.remote.api.middleware.DoubleAdapter
import jp.velmero.core.data.source.remote.api.middleware.IntegerAdapter
import org.json.JSONObject
import payload.BalanceObject
import java.util.Objects

class RequiredLogoutHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    a_3 {
    @SuppressLint("CheckResult")
    override fun a(args: Array<Any?>) {
        // Kind 0 parses a notification; other kinds decode a balance payload.
        when (kind) {
            0 -> owner.run{
                parseNotification(args)
            }

            else -> owner.run{
                // The payload is args[1]; fewer than two args or a null element throws.
                val jsonData: String = Objects.requireNonNull(
                    args[1]
                ).toString()

                // Malformed JSON throws here, before Gson reads the text.
                val jsonObject = JSONObject(jsonData)
                val booleanAdapter = BooleanAdapter()
                val intAdapter = IntegerAdapter()
                val doubleAdapter = DoubleAdapter()

                val gsonBuilder = GsonBuilder()
                gsonBuilder.c(booleanAdapter, Boolean::class.java)
                gsonBuilder.c(booleanAdapter, Boolean::class.javaPrimitiveType)
                gsonBuilder.c(intAdapter, Int::class.java)
                gsonBuilder.c(intAdapter, Int::class.javaPrimitiveType)
                gsonBuilder.c(doubleAdapter, Double::class.java)
                gsonBuilder.c(doubleAdapter, Double::class.javaPrimitiveType)
                // With this policy a field balanceAmount matches the JSON key balance_amount.
                gsonBuilder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
                gsonBuilder.b()

                val gson = gsonBuilder.create()
                val object1 =
                    gson.b(BalanceObject::class.java, jsonObject.toString()) as BalanceObject
                // The decoded balance goes to BalanceDispatcher; errors go to ErrorLogger2, which
                // drops them.
                val single = tc.a_2<BalanceObject> { emitter -> emitter.onSuccess(object1) }
                    .f(cd.a_2.c)
                    .c(ic.a_2.a())
                val flow = bd.a_2.a(
                    single,
                    ErrorLogger2,
                    BalanceDispatcher(owner)
                )
                // If disposables is null, the subscription is not tracked.
                owner.disposables?.a(flow)
            }
        }
    }
}

package app.socket

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import gd.a_2.a_3
import jp.velmero.core.data.source.remote.api.middleware.BooleanAdapter
import jp.velmero.core.data.source.remote.api.middleware.DoubleAdapter
import jp.velmero.core.data.source.remote.api.middleware.IntegerAdapter
import org.json.JSONObject
import payload.TokenData
import java.util.Objects

class TokenReceiveHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    a_3 {
    override fun a(args: Array<Any?>){
        // Kind 0 re-checks the connection; other kinds decode token data.
        when (kind) {
            0 -> owner.run{
                checkConnection()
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
                // With this policy a field accessToken matches the JSON key access_token.
                gsonBuilder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
                gsonBuilder.b()

                val gson = gsonBuilder.create()
                // A payload without a "tokens" key is dropped and no listener is called.
                if (jsonObject.has("tokens")) {
                    val object3 =
                        gson.b(TokenData::class.java, jsonObject.toString()) as TokenData
                    // Token data goes to TokenDispatcher; errors go to ErrorLogger3, which drops
                    // them.
                    val single = tc.a_2<TokenData> { emitter -> emitter.onSuccess(object3) }
                        .f(cd.a_2.c)
                        .c(ic.a_2.a())
                    val flow = bd.a_2.a(
                        single,
                        ErrorLogger3,
                        TokenDispatcher(owner)
                    )
                    // Inside owner.run this resolves to owner.disposables; if null, nothing is
                    // tracked.
                    disposables?.a(flow)
                }
            }
        }
    }
}

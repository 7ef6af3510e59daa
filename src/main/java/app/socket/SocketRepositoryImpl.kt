package app.socket

import app.config.AppSettings
import app.contracts.TokenRepository
import app.model.LoginResult
import app.util.DispatchCallback
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import jp.velmero.core.data.source.remote.api.middleware.BooleanAdapter
import jp.velmero.core.data.source.remote.api.middleware.DoubleAdapter
import jp.velmero.core.data.source.remote.api.middleware.IntegerAdapter
import org.json.JSONException
import org.json.JSONObject

class SocketRepositoryImpl(
    tokenRepository: TokenRepository
) : SocketRepository {
    var socketListener: SocketRepository.ResultListener? = null
    var notificationListener: SocketRepository.BalanceListener? = null
    var tokenCheckListener: SocketRepository.TokenListener? = null

    val socket: fd.o_2?

    var cardType: String? = null

    init {
        val accessToken = tokenRepository.token?.accessToken

        // The repository token wins. AppSettings.sessionToken is used only when the access token
        // is null or empty. If both are empty, socket stays null, and every socket?. call in this
        // class does nothing.
        socket = if (!accessToken.isNullOrEmpty()) {
            fd.b_2.a(
                createOptions(accessToken)
            )
        } else {
            AppSettings.sessionToken.takeIf {
                !it.isNullOrEmpty()
            }?.let {
                fd.b_2.a(
                    createOptions(it)
                )
            }
        }

        socket?.c("connect", TokenReceiveHandler(this, 0))
        socket?.c("connecting", LogoutCallback(this))
        socket?.c("disconnect", DisconnectHandler(this, 1))
        socket?.c("error", ErrorHandler(this, 1))
        socket?.c("unauthorized", LogoutHandler(this, 1))
        socket?.c("notification.sent", ReceiveHandler(this, 1))
        socket?.c("subscribe", ReceiveAckHandler(this, 1))
        socket?.c("phone_number.updated", RequiredLogoutHandler(this, 1))
        socket?.c("logout.required", TokenReceiveHandler(this, 1))
    }

    /**
     * Kotlin runs initializers in order, so this is assigned only after the init block above has
     * registered its handlers.
     */
    val disposables: jc.a_2? = jc.a_2()

    override fun setResultListener(listener: SocketRepository.ResultListener) {
        this.socketListener = listener
    }

    override fun connect() {
        disposables?.e()
        if (socket != null) {
            // Closes the socket on the socket's event thread
            nd.a_2.a(fd.u_2(socket))
            socket.b("connect", DisconnectHandler(this, 0))
            socket.b("connecting", ErrorHandler(this, 0))
            socket.b("disconnect", LogoutHandler(this, 0))
            socket.b("error", ReceiveHandler(this, 0))
            socket.b("subscribe", ReceiveAckHandler(this, 0))
            socket.b("notification.sent", RequiredLogoutHandler(this, 0))
        }
    }

    override fun disconnect() {
        if (socket != null && !socket.b) {
            // Opens the socket on the socket's event thread
            nd.a_2.a(fd.q_2(socket))
            log("connect")
        }
    }

    override fun setTokenListener(listener: SocketRepository.TokenListener) {
        log("setReceiveTokenCheckLogin: $listener ")
        tokenCheckListener = listener
        log(">>> setReceiveTokenCheckLogin: $tokenCheckListener ")
    }

    override fun setBalanceListener(listener: SocketRepository.BalanceListener) {
        notificationListener = listener
    }

    override fun sendEvent(token: String, userId: String) {
        socket?.a(
            "subscribe",
            getSubscribeData(token, userId)
        )
    }

    /**
     * The new card-type channel is always subscribed first, even when it equals the stored one.
     */
    override fun sendRequest(token: String, cardType: String) {
        socket?.a("subscribe", getSubscribeDataCardType(token, cardType))
        // On the first call (nothing stored) or with a blank new type, the type is only recorded
        // and nothing is unsubscribed.
        if (this.cardType.isNullOrBlank() || cardType.isBlank()) {
            this.cardType = cardType
            return
        }
        log("CardType == $cardType")
        // Stored "gold" and new "silver" subscribes to private-card_types.silver, unsubscribes
        // private-card_types.gold, then stores "silver". The same type twice subscribes again
        // without unsubscribing.
        if (this.cardType != cardType && socket != null) {
            socket.a(
                "unsubscribe",
                getSubscribeDataCardType(token, this.cardType!!)
            )
        }
        this.cardType = cardType
    }

    override fun subscribe(token: String) {
        socket?.a(
            "subscribe",
            getSubscribeDataNotificationGeneral(token)
        )
    }

    fun checkConnection() {
        if (socket != null && !socket.b) {
            log("Socket Error")
            return
        }
        log("Socket Connected")
    }

    fun parseNotification(vararg args: Array<out Any?>) {
        if (args.isEmpty()) {
            return
        }
        // Reads the second element of the first array, so a first array shorter than two elements
        // throws here.
        val dataJson = args[0][1].toString().also {
            log("doParsingSocketDataNotification JSON DATA: $it")
        }

        // org.json throws JSONException if the payload is not a JSON object.
        val jsonObject = JSONObject(dataJson)
        val booleanAdapter = BooleanAdapter()
        val integerAdapter = IntegerAdapter()
        val doubleAdapter = DoubleAdapter()
        val gsonBuilder = GsonBuilder()

        gsonBuilder.c(booleanAdapter, Boolean::class.java)
        gsonBuilder.c(booleanAdapter, Boolean::class.java)
        gsonBuilder.c(integerAdapter, Int::class.java)
        gsonBuilder.c(integerAdapter, Int::class.java)
        gsonBuilder.c(doubleAdapter, Double::class.java)
        gsonBuilder.c(doubleAdapter, Double::class.java)
        // Maps snake_case keys in the payload to camelCase fields on LoginResult.
        gsonBuilder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
        gsonBuilder.b()

        val gson: Gson = gsonBuilder.create()

        // Payloads without a "type" key are dropped without being decoded.
        if (jsonObject.has("type")) {
            val jsonData = jsonObject.toString()
            val pushNotificationObject: LoginResult = gson.b(LoginResult::class.java, jsonData)

            val single = tc.a_2<LoginResult>(DispatchCallback(pushNotificationObject, 6))
                .f(cd.a_2.c)
                .c(ic.a_2.a())

            val disposable = bd.a_2.a(
                single,
                ErrorLogger.instance,
                ResultDispatcher(this)
            )

            // The subscription is kept in disposables rather than discarded.
            disposables?.a(disposable)
        }
    }

    companion object {

        private fun createOptions(token: String): fd.b_2.a_2 {
            return fd.b_2.a_2().apply {
                this.q = true
                this.d = true
                this.o = true
                // Only the websocket transport is allowed.
                this.k = arrayOf("websocket")
                this.p = 10000L
                // The token is sent as "Authorization=Bearer <token>".
                this.n = "Authorization=" + "Bearer $token"
            }
        }

        fun logDebug(vararg args: Array<out Any?>) {
            log("{$args}")
        }

        fun logSubscribeChannel(vararg args: Array<out Any?>) {
            log("onSubscribeChannel: ${args[0]}")
        }

        fun logError(vararg args: Array<out Any?>) {
            log("onError : {$args} ${args[0]}")
        }

        // Intentionally empty: debug output is disabled.
        private fun log(msg: String) {
        }

        /**
         * Builds {"channel":"private-users.<userId>","auth":{"headers":{"Authorization":"Bearer
         * <token>"}}}. For example, userId "42" gives channel "private-users.42". Returns null if
         * a put throws, and the caller emits that null as the event data.
         */
        private fun getSubscribeData(token: String, userId: String): JSONObject? {
            val jsonMember = JSONObject()
            val headers = JSONObject()
            val channel = JSONObject()
            var requestData: JSONObject? = null

            try {
                channel.put("channel", StringBuilder().apply {
                    append("private-")
                    append("users.")
                    append(userId)
                }.toString())
                headers.put("Authorization", "Bearer $token")
                jsonMember.put("headers", headers)
                channel.put("auth", jsonMember)

                requestData = channel

                log("getSubscribeData requestData: $requestData")
            } catch (e: JSONException) {
                log("getSubscribeData: ${e.message}")
                e.printStackTrace()
            }
            return requestData
        }

        /**
         * Same shape as getSubscribeData, with channel "private-card_types.<type>". For example,
         * "gold" gives "private-card_types.gold". The same payload is used for both subscribe and
         * unsubscribe.
         */
        fun getSubscribeDataCardType(token: String, type: String): JSONObject? {
            val jsonBase = JSONObject()
            val jsonMember = JSONObject()
            val headers = JSONObject()
            var requestData: JSONObject? = null
            try {
                jsonBase.put("channel", StringBuilder().apply {
                    append("private-card_types")
                    append(".")
                    append(type)
                }.toString())
                headers.put("Authorization", "Bearer $token")
                jsonMember.put("headers", headers)
                jsonBase.put("auth", jsonMember)
                requestData = jsonBase
                log("getSubscribeDataCardType requestData: $requestData")
            } catch (e: JSONException) {
                log("${e.cause}${e.message}")
                e.printStackTrace()
            }
            return requestData
        }

        /**
         * Same shape as getSubscribeData, with the fixed channel "private-general". The payload
         * depends only on the token.
         */
        private fun getSubscribeDataNotificationGeneral(token: String): JSONObject? {
            val jsonMember = JSONObject()
            val headers = JSONObject()
            val channel = JSONObject()
            var requestData: JSONObject? = null

            try {
                channel.put("channel", StringBuilder().apply {
                    append("private-")
                    append("general")
                }.toString())
                headers.put("Authorization", "Bearer $token")
                jsonMember.put("headers", headers)
                channel.put("auth", jsonMember)

                requestData = channel

                log("getSubscribeDataNotificationGeneral requestData: $requestData")
            } catch (e: JSONException) {
                log("getSubscribeDataNotificationGeneral: ${e.message}")
                e.printStackTrace()
            }
            return requestData
        }
    }
}

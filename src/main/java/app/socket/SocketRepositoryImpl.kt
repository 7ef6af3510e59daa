/*
 * Opens a socket.io connection authenticated with a bearer token and routes its events to handler
 * objects and to the listeners held here. The token comes from the stored access token, then from
 * AppSettings.sessionToken; with neither, socket stays null and every call that goes through it
 * does nothing. The subscribe-style methods emit "subscribe" with a JSON payload holding a channel
 * name and an auth header block. parseNotification turns an incoming payload into a LoginResult
 * and hands it to the main thread through a Single whose subscription is kept in disposables,
 * which connect() clears.
 */
package app.socket

import app.config.AppSettings
import app.contracts.TokenRepository
import app.models.LoginResult
import app.util.DispatchCallback
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.socket.client.IO
import io.socket.client.Socket
import jp.velmero.core.data.source.remote.api.middleware.BooleanAdapter
import jp.velmero.core.data.source.remote.api.middleware.DoubleAdapter
import jp.velmero.core.data.source.remote.api.middleware.IntegerAdapter
import org.json.JSONException
import org.json.JSONObject

/**
 * The token is read once, at construction, so a token saved later is not used until a new instance
 * is created.
 */
class SocketRepositoryImpl(
    tokenRepository: TokenRepository,
    socketUrl: String
) : SocketRepository {
    /**
     * Listeners are plain nullable fields set through the setters below; the handlers receive this
     * instance and can read them from here.
     */
    var socketListener: ResultListener? = null
    var notificationListener: BalanceListener? = null
    var tokenCheckListener: TokenListener? = null

    /**
     * Null when no non-empty token was available in init.
     */
    val socket: Socket?

    var cardType: String? = null

    init {
        // A null token result, or a null accessToken, gives null here and falls through to the
        // session token.
        val accessToken = tokenRepository.getToken()?.accessToken

        socket = if (!accessToken.isNullOrEmpty()) {
            IO.socket(
                socketUrl, createOptions(accessToken)
            )
        } else {
            // An empty or null session token leaves socket null, so no handlers are attached
            // below.
            AppSettings.sessionToken.takeIf {
                !it.isNullOrEmpty()
            }?.let {
                IO.socket(
                    socketUrl, createOptions(it)
                )
            }
        }

        // Handlers are attached only here, so one instance keeps the same handler set for its
        // whole life; each receives this repository and a number passed on to its constructor.
        socket?.on("connect", TokenReceiveHandler(this, 0))
        socket?.on("connecting", LogoutCallback(this))
        socket?.on("disconnect", DisconnectHandler(this, 1))
        socket?.on("error", ErrorHandler(this, 1))
        socket?.on("unauthorized", LogoutHandler(this, 1))
        socket?.on("notification.sent", ReceiveHandler(this, 1))
        socket?.on("subscribe", ReceiveAckHandler(this, 1))
        socket?.on("phone_number.updated", RequiredLogoutHandler(this, 1))
        socket?.on("logout.required", TokenReceiveHandler(this, 1))
    }

    /**
     * Kotlin runs initializers in declaration order, so this is set after the init block; nothing
     * in init uses it.
     */
    val disposables: CompositeDisposable? = CompositeDisposable()

    override fun setResultListener(listener: ResultListener) {
        this.socketListener = listener
    }

    /**
     * Clearing first disposes any parse dispatch still in flight, so a result from before the
     * close is not delivered afterwards.
     */
    override fun connect() {
        disposables?.clear()
        if (socket != null) {
            // Closes the socket on the socket's event thread
            socket.close()
            socket.off("connect", DisconnectHandler(this, 0))
            socket.off("connecting", ErrorHandler(this, 0))
            socket.off("disconnect", LogoutHandler(this, 0))
            socket.off("error", ReceiveHandler(this, 0))
            socket.off("subscribe", ReceiveAckHandler(this, 0))
            socket.off("notification.sent", RequiredLogoutHandler(this, 0))
        }
    }

    /**
     * The connected() check means a second call while connected does not reopen the socket.
     */
    override fun disconnect() {
        if (socket != null && !socket.connected()) {
            // Opens the socket on the socket's event thread
            socket.open()
            log("connect")
        }
    }

    override fun setTokenListener(listener: TokenListener) {
        log("setReceiveTokenCheckLogin: $listener ")
        tokenCheckListener = listener
        log(">>> setReceiveTokenCheckLogin: $tokenCheckListener ")
    }

    override fun setBalanceListener(listener: BalanceListener) {
        notificationListener = listener
    }

    /**
     * Subscribes to the channel "private-users.<userId>" built by getSubscribeData.
     */
    override fun sendEvent(token: String, userId: String) {
        socket?.emit(
            "subscribe",
            getSubscribeData(token, userId)
        )
    }

    /**
     * Always subscribes to the new card type first, then unsubscribes from the previous one only
     * if it differs. Example: the first call with "gold" stores "gold"; a later "silver" emits
     * subscribe silver and unsubscribe gold; "gold" again after "gold" emits only subscribe.
     */
    override fun sendRequest(token: String, cardType: String) {
        socket?.emit("subscribe", getSubscribeDataCardType(token, cardType))
        // With no previous type, or a blank new one, there is nothing to unsubscribe; a stored
        // blank type also means the next call skips the unsubscribe.
        if (this.cardType.isNullOrBlank() || cardType.isBlank()) {
            this.cardType = cardType
            return
        }
        log("CardType == $cardType")
        // this.cardType is non-null here because the branch above returned when it was null or
        // blank.
        if (this.cardType != cardType && socket != null) {
            socket.emit(
                "unsubscribe",
                getSubscribeDataCardType(token, this.cardType!!)
            )
        }
        this.cardType = cardType
    }

    /**
     * Subscribes to the fixed channel "private-general".
     */
    override fun subscribe(token: String) {
        socket?.emit(
            "subscribe",
            getSubscribeDataNotificationGeneral(token)
        )
    }

    /**
     * Results go only to log, so the method has no visible effect.
     */
    fun checkConnection() {
        if (socket != null && !socket.connected()) {
            log("Socket Error")
            return
        }
        log("Socket Connected")
    }

    /**
     * The payload is read as the second element of the first argument array; an array with fewer
     * than two elements throws, and a string that is not a JSON object makes the JSONObject
     * constructor throw JSONException.
     */
    fun parseNotification(vararg args: Array<out Any?>) {
        if (args.isEmpty()) {
            return
        }
        val dataJson = args[0][1].toString().also {
            log("doParsingSocketDataNotification JSON DATA: $it")
        }

        val jsonObject = JSONObject(dataJson)
        val booleanAdapter = BooleanAdapter()
        val integerAdapter = IntegerAdapter()
        val doubleAdapter = DoubleAdapter()
        val gsonBuilder = GsonBuilder()

        gsonBuilder.registerTypeAdapter(Boolean::class.java, booleanAdapter)
        gsonBuilder.registerTypeAdapter(Boolean::class.java, booleanAdapter)
        gsonBuilder.registerTypeAdapter(Int::class.java, integerAdapter)
        gsonBuilder.registerTypeAdapter(Int::class.java, integerAdapter)
        gsonBuilder.registerTypeAdapter(Double::class.java, doubleAdapter)
        gsonBuilder.registerTypeAdapter(Double::class.java, doubleAdapter)
        // camelCase fields map to snake_case keys, and only fields marked @Expose are read.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        gsonBuilder.excludeFieldsWithoutExposeAnnotation()

        val gson: Gson = gsonBuilder.create()

        // Payloads without a "type" key are dropped without any callback.
        if (jsonObject.has("type")) {
            val jsonData = jsonObject.toString()
            val pushNotificationObject: LoginResult = gson.fromJson(jsonData, LoginResult::class.java)

            // The work is subscribed on the io scheduler and the result is observed on the Android
            // main thread, so ResultDispatcher runs on the UI thread.
            val single = SingleCreate<LoginResult>(DispatchCallback(pushNotificationObject, 6))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            val disposable = single.subscribeBy(
                onError = ErrorLogger,
                onSuccess = ResultDispatcher(this)
            )

            // Stored so that connect() can dispose it through disposables.clear().
            disposables?.add(disposable)
        }
    }

    companion object {

        /**
         * forceNew gives each socket its own manager; only the websocket transport is used, with a
         * 10000 ms timeout, and the token is sent in the query as Authorization=Bearer <token>.
         */
        private fun createOptions(token: String): IO.Options {
            return IO.Options().apply {
                this.forceNew = true
                this.secure = true
                this.reconnection = true
                this.transports = arrayOf("websocket")
                this.timeout = 10000L
                this.query = "Authorization=" + "Bearer $token"
            }
        }

        fun logDebug(vararg args: Array<out Any?>) {
            log("{$args}")
        }

        /**
         * Reads args[0], so it expects at least one argument.
         */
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
         * <token>"}}}; if a put throws JSONException the result is null and is emitted as such.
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
         * Public because sendRequest builds both its subscribe and its unsubscribe payloads with
         * it; the channel is "private-card_types.<type>", and the same auth block and
         * null-on-JSONException rule as getSubscribeData apply.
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
         * Same payload shape as getSubscribeData with the channel fixed to "private-general", so
         * it takes no user id.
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

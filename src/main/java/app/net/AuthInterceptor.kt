/*
 * Attaches a fixed set of device, tracking and version headers to every outgoing OkHttp request.
 * It also adds a bearer token from the token repository or, failing that, from
 * AppSettings.sessionToken, except on the URLs matched by isNoAuthUrl. When the server answers
 * 401, the body is buffered so it can be parsed and still returned, and an error code of 700400
 * passes the response through unchanged. Otherwise a blocking refresh-token call is made through
 * Fast Android Networking, the new token is stored, and the original request is replayed once with
 * it. A 429, or a 401 on the refresh endpoint, ends in an exception.
 */
package app.net

import com.google.gson.reflect.TypeToken
import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import app.error.ApiErrorResponse
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.Priority
import okhttp3.internal.http.RealInterceptorChain
import app.contracts.LocalDataRepository
import app.contracts.TokenRepository
import java.io.IOException
import jp.velmero.BuildConfig
import jp.velmero.core.data.models.Token
import jp.velmero.core.data.source.remote.api.middleware.AccountExpiredLoginException
import jp.velmero.core.data.source.remote.api.middleware.RefreshTokenException
import org.json.JSONObject
import app.format.InterceptorLogger
import app.config.AppSettings
import analytics.AppsFlyerEvents

/**
 * Interceptor gắn các header chung và access token:
 *
 * 1. Mỗi request (trừ các URL không cần xác thực) → gắn "Authorization: Bearer <token>".
 * 2. Nếu BE trả 401 → gọi refresh-token bằng Fast Android Networking → lấy token mới → lưu lại
 *    → tự động gọi lại request gốc.
 * 3. Nếu refresh fail khi user đang đăng nhập → ném [RefreshTokenException].
 */
class AuthInterceptor(
    val tokenStore: TokenRepository?,
    userLocalDataRepository: LocalDataRepository,
    applicationContext: Context
) : Interceptor {

    companion object {

        /**
         * Exact string comparison against the full URL, so a listed endpoint with a query string
         * or trailing slash is treated as needing authentication.
         */
        fun isNoAuthUrl(url: String): Boolean {
            return url in arrayOf(
                "${BuildConfig.API_URL}membership/authenticate",
                "${BuildConfig.API_URL}membership/verify-authenticate",
                "${BuildConfig.API_URL}membership/register",
                "${BuildConfig.API_URL}send-otp/authenticate",
                "${BuildConfig.API_URL}send-otp/reset-password",
                "${BuildConfig.API_URL}send-otp/change-phone",
                "${BuildConfig.API_URL}refresh-otp/phone-number",
                "${BuildConfig.API_URL}profile/phone-number-verify",
                "${BuildConfig.API_URL}reset-password/request-authorization-code",
                "${BuildConfig.API_URL}reset-password/verify-authorization-code",
                "${BuildConfig.API_URL}reset-password/execute",
                "${BuildConfig.API_URL}phone-number/pre-verify",
                "${BuildConfig.API_URL}phone-number/before-send-otp",
                "${BuildConfig.API_URL}phone-number/verify-otp",
                "${BuildConfig.API_URL}phone-number/confirm"
            )
        }
    }

    val userLocalData: LocalDataRepository = userLocalDataRepository
    val context: Context = applicationContext

    /**
     * Prefers the cached ad id; only when it is missing or blank is AdvertisingIdClient queried,
     * and that call blocks and must not run on the main thread. The fetched value is cached even
     * when blank, and any exception during the lookup yields the fallback constant.
     */
    private fun getAdvertisingId(): String {
        val adIdNoPermission = "00000000-0000-0000-0000-000000000000"
        
        userLocalData.getAdsId()?.let { if (it.isNotBlank()) return it }

        return runCatching {
            val adsId: String = AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
            userLocalData.saveAdsId(adsId)
            if (adsId.isNotBlank()) adsId else adIdNoPermission
        }.getOrDefault(adIdNoPermission)
    }

    /**
     * Generates the id once and persists it, so every later request and the refresh call send the
     * same Ultra-Issued-Id.
     */
    private fun getOrCreateUuid(): String {
        var uuid = userLocalData.getUltraId()
        if (uuid.isNullOrBlank()) {
            uuid = java.util.UUID.randomUUID().toString()
            userLocalData.saveUltraId(uuid)
        }
        return uuid
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for any chain that is not OkHttp's
        // RealInterceptorChain.
        val realChain = chain as RealInterceptorChain
        val originalRequest = realChain.request()
        
        val resUrl = originalRequest.url.toString()
        val urlBuilder = StringBuilder(resUrl)
        urlBuilder.insert(minOf(33, urlBuilder.length), "")
        val newUrl = urlBuilder.toString()

        // The same user-agent and Accept-Version strings are repeated in the refresh request
        // below, so both places must change together.
        val userAgent = "walletapp/1.3.11 Android/${Build.VERSION.RELEASE}"

        // header() replaces an existing value while addHeader() appends, so the two Cache-Control
        // calls produce two separate header lines.
        val request =
            chain.request().newBuilder().apply {
                url(newUrl)
                    header("Accept", "application/json")
                    header("Content-Type", "application/json")
                    addHeader("Cache-Control", "no-cache")
                    addHeader("Cache-Control", "no-store")
                    addHeader("Device-Name", Build.MANUFACTURER + " " + Build.MODEL)
                    addHeader("user-agent", userAgent)
                    addHeader("Accept-Version", "1.13.0")
                    addHeader("App-Issued-Id", AppSettings.accountId)
                    addHeader("X-ULTRA-DEVICE-LOCALE", java.util.Locale.getDefault().toString())
                    addHeader("Company-Code", "1001")
                    val method = chain.request().method
                    // Re-applies the original method and body so the rebuilt request keeps them.
                    method(method, chain.request().body)
                }
                .addHeader("Ultra-Issued-Id", getOrCreateUuid())
                .apply {
                    val advertisingId = getAdvertisingId()
                    // The AppsFlyer id is cached in a shared object after the first non-null
                    // lookup; until then the header carries an empty appsflyer_id and the lookup
                    // repeats on each request.
                    if (AppsFlyerEvents.appsFlyerId.isEmpty()) {
                        val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
                        if (appsFlyerUID != null) {
                            AppsFlyerEvents.appsFlyerId = appsFlyerUID
                        }
                    }
                    addHeader(
                        "afs",
                        "appsflyer_id=${AppsFlyerEvents.appsFlyerId};bundleIdentifier=null;advertising_id=$advertisingId"
                    )
                    addHeader("Advertising-Id", "adid=$advertisingId")
                }
                .removeHeader("Authorization")
                .apply {
                    // Check isNoAuthUrl and token availability for debugging
                    val urlStr = realChain.request().url.toString()
                    val isNoAuth = isNoAuthUrl(urlStr)
                    val debugMsg = "Check URL: $isNoAuth"
                    
                    // A stored access token wins and clears sessionToken, so once the repository
                    // holds a token the session token is dropped. Without a stored token,
                    // sessionToken is used if set; otherwise no Authorization header is sent,
                    // since it was removed above.
                    if (!isNoAuthUrl(realChain.request().url.toString())) {
                        val currentToken = tokenStore?.getToken()?.accessToken
                    if (currentToken != null) {
                    addHeader("Authorization", "Bearer $currentToken")
                        AppSettings.sessionToken = null
                        } else {
                            AppSettings.sessionToken?.let { sessionToken -> 
                                addHeader("Authorization", "Bearer $sessionToken")
                            }
                        }
                    }
                }.build()

        // proceed runs once here and at most once more after a successful refresh.
        var response = realChain.proceed(request)

        when (response.code) {
            401 -> {
                // A 401 on a request to the refresh endpoint throws rather than starting another
                // refresh.
                if (request.url.toString() == "${BuildConfig.API_URL}membership/refresh-token") {
                    response.close()
                    throw RefreshTokenException()
                }
                // A response body can be read only once, so it is drained into a string through a
                // 10K-char buffer and wrapped in a new body. The rebuilt response can then still
                // be returned or closed after the string is parsed.
                val bodyStr = response.body?.charStream()?.let { reader ->
                    val buffer = CharArray(1024 * 10)
                    val out = StringBuilder()
                    var len: Int
                    while (reader.read(buffer).also { len = it } >= 0) {
                        out.append(buffer, 0, len)
                    }
                    out.toString()
                }
                // The new body has no media type.
                val responseBody = bodyStr?.toResponseBody(null)
                // Gán đúng field `body` của ResponseBuilder
                val builder = response.newBuilder()
                builder.body(responseBody)
                response = builder.build()

                try {
                    // Parse lại nội dung body đã đọc
                    val typeToken = object : TypeToken<ApiErrorResponse>() {}.type
                    // With a null body, fromJson yields null and the assignment to a non-null type
                    // throws; the catch below absorbs it and the refresh still runs.
                    val apiResponse: ApiErrorResponse = Gson().fromJson(bodyStr, typeToken)

                    val paymentCode = apiResponse.error.code
                    // A 401 whose error.code is 700400 is returned to the caller as-is, without
                    // refreshing.
                    if (paymentCode == "700400") {
                        return response
                    }
                } catch (e: Throwable) {
                    // Parse failures are only printed; the refresh flow then runs as for any other
                    // 401.
                    e.printStackTrace()
                }

                // ── Refresh token flow ──────────────────────────────────────────────
                val userAgent = "walletapp/1.3.11 Android/${Build.VERSION.RELEASE}"
                val advertisingId = getAdvertisingId()
                if (AppsFlyerEvents.appsFlyerId.isEmpty()) {
                    val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
                    if (appsFlyerUID != null) {
                        AppsFlyerEvents.appsFlyerId = appsFlyerUID
                    }
                }
                val appsflyerId = "appsflyer_id=${AppsFlyerEvents.appsFlyerId};bundleIdentifier=null;advertising_id=$advertisingId"
                val ultraIssuedId = getOrCreateUuid()

                // Repeats the header set of the main request. Authorization uses the repository
                // token, then sessionToken, then an empty string.
                val anRefreshRequest = ANRequest.PostRequestBuilder<ANRequest.PostRequestBuilder<*>>(
                    "${BuildConfig.API_URL}membership/refresh-token"
                ).apply {
                    setContentType("application/json")
                    addHeaders("Accept", "application/json")
                    addHeaders("Content-Type", "application/json")
                    addHeaders("Cache-Control", "no-cache")
                    addHeaders("Cache-Control", "no-store")
                    addHeaders("user-agent", userAgent)
                    addHeaders("Device-Name", Build.MANUFACTURER + " " + Build.MODEL)

                    val token = tokenStore?.getToken()?.accessToken ?: AppSettings.sessionToken ?: ""
                    addHeaders("Authorization", "Bearer $token")
                    addHeaders("Accept-Version", "1.13.0")
                    addHeaders("afs", appsflyerId)
                    addHeaders("Advertising-Id", "adid=$advertisingId")
                    addHeaders("App-Issued-Id", AppSettings.accountId)
                    addHeaders("Ultra-Issued-Id", ultraIssuedId)
                    addHeaders("X-ULTRA-DEVICE-LOCALE", java.util.Locale.getDefault().toString())
                    addHeaders("Company-Code", "1001")
                    doNotCacheResponse()

                    setTag("Token")
                    setPriority(Priority.HIGH)
                }.build()

                // Request JSON_OBJECT type
                val refreshResponse = anRefreshRequest.executeForJSONObject()
                InterceptorLogger.logInfo("STATUS CODE RESPONSE: ${refreshResponse.okHttpResponse?.code}")

                // jwtToken stays null for a refresh error other than 401. It becomes empty for a
                // 401 that does not raise AccountExpiredLoginException, and holds the new token on
                // success.
                var jwtToken: String? = null
                if (refreshResponse.error == null) {
                    InterceptorLogger.logInfo("Response Success")

                    val jSONObject = refreshResponse.result as JSONObject
                    InterceptorLogger.logInfo("JSONObject received")
                    InterceptorLogger.logInfo("Data Token received")
                    // Throws JSONException if data or token is absent, and that exception leaves
                    // intercept.
                    jwtToken = jSONObject.getJSONObject("data").getString("token")
                } else {
                    InterceptorLogger.logDebug("==================== ERROR ============================")
                    val error = refreshResponse.error
                    InterceptorLogger.logDebug("Error: ${error.errorCode} - ${error.errorDetail} - ${error.errorBody}")
                    InterceptorLogger.logDebug("=======================================================")
                    
                    // Only when the refresh-token API returns 401 status
                    if (error.errorCode == 401) {
                        val errorBodyStr = error.errorBody
                        // JSONObject throws JSONException when the error body is null or not JSON,
                        // or when it lacks message.
                        val jsonObject = JSONObject(errorBodyStr)
                        val message = jsonObject.getString("message").toString()
                        // The !! throws NullPointerException when tokenStore is null. Only a user
                        // still holding a valid token, with a non-empty message, gets
                        // AccountExpiredLoginException.
                        if (tokenStore?.hasValidToken()!! && message != "") {
                            throw AccountExpiredLoginException(message)
                        }
                        jwtToken = ""
                    }
                }

                InterceptorLogger.logInfo("After call refresh token: ${if (jwtToken == null) "Token null" else "***"}")
                // Both failure branches throw RefreshTokenException only when a valid token
                // exists; otherwise control falls through and the original 401 response is
                // returned.
                when (jwtToken) {
                    null -> {
                        if (tokenStore?.hasValidToken()!!) {
                            InterceptorLogger.logDebug("Error when refresh token fail")
                            throw RefreshTokenException()
                        }
                    }
                    "" -> {
                        if (tokenStore?.hasValidToken()!!) {
                            InterceptorLogger.logDebug("Error when refresh token fail")
                            throw RefreshTokenException()
                        }
                    }
                    else -> {
                        // The new token goes back to its source: the repository when sessionToken
                        // is unset, otherwise sessionToken. For example, with sessionToken "abc"
                        // the new token replaces it and the repository is untouched.
                        if (AppSettings.sessionToken.isNullOrEmpty() || AppSettings.sessionToken.isNullOrBlank()) {
                            tokenStore?.saveToken(Token(accessToken = jwtToken))
                        } else {
                            AppSettings.sessionToken = jwtToken
                        }
                        // The retry reuses the fully built request, so only Authorization changes.
                        // The 401 response is closed before proceeding to free its connection, and
                        // the retried response is returned without any further 401 handling.
                        request.newBuilder().apply {
                            removeHeader("Authorization")
                            addHeader("Authorization", "Bearer $jwtToken")
                        }.build().let {
                            response.close()
                            response = realChain.proceed(it)
                        }
                    }
                }
            }
            // Rate limiting surfaces as an IOException whose message is "429", so OkHttp callers
            // see a failed call rather than a response.
            429 -> {
                response.close()
                throw IOException("429")
            }
        }

        // Any other status, and the 401 paths that neither throw nor retry, return the current
        // response.
        return response
    }
}

/*
 * Keeps the signed-in user's session in EncryptedPreferences, with in-memory caches for the user,
 * token and email, and makes a few MembershipApi calls. Per-user timestamps and a counter are
 * stored under keys built from the current user's id, so they follow whichever user getUser
 * returns at call time. Time checks compare a stored millisecond value with
 * System.currentTimeMillis against fixed windows. Several methods pair up on one key: setVisible
 * with isLoggedIn, showError with getName, setTitle with getPhone, and onBack and dismiss with
 * hasPermission and isReady.
 */
package app.data.repository

import api.MembershipApi
import app.api.ApiResponse
import app.config.AppSettings
import app.contracts.SessionContract
import app.prefs.EncryptedPreferences
import io.reactivex.Single
import jp.velmero.core.data.models.UserModel
import jp.velmero.core.data.models.request.EvaluationRequestModel
import profile2.EditProfileBody

class UserSessionRepository(
    val api: MembershipApi,
    val sharedPrefsApi: EncryptedPreferences
) : SessionContract {

    /**
     * The caches fill lazily from preferences; a null stored value is reread on every call, and a
     * non-null one is kept until showLoading clears it, which happens only for the user and the
     * token.
     */
    var cachedUser: UserModel? = null
    var cachedUno: String? = null
    var cachedEmail: String? = null

    override fun isLoggedIn(): Boolean {
        return sharedPrefsApi.get(Boolean::class.java, "KEY_BIOMETRIC")
    }

    override fun getToken(): String? {
        if (cachedUno == null) {
            cachedUno = sharedPrefsApi.get(String::class.java, "KEY_USER")
        }
        return cachedUno
    }

    override fun getEmail(): String? {
        if (cachedEmail == null) {
            cachedEmail = sharedPrefsApi.get(String::class.java, "KEY_EMAIL_DEFAULT")
        }
        return cachedEmail
    }

    override fun getName(): String {
        return sharedPrefsApi.get(String::class.java, "KEY_TIME_SERVER")
    }

    override fun getPhone(): String? {
        val phone = sharedPrefsApi.get(String::class.java, "EXTRA_PHONE_NUMBER_LOGIN_SUCCESS")
        return if (phone != "") phone else null
    }

    override fun getUser(): UserModel? {
        if (cachedUser == null) {
            cachedUser = sharedPrefsApi.get(UserModel::class.java, "KEY_USER_LOCAL")
        }
        return cachedUser
    }

    override fun onBack() {
        // With no user the key becomes "null_TIME_START_FIRST", because null.toString() gives
        // "null"; for id 42 it is "42_TIME_START_FIRST".
        val key = getUser()?.id.toString() + "_TIME_START_FIRST"
        sharedPrefsApi.put(System.currentTimeMillis(), key)
        AppSettings.retryCount = 0
    }

    // true within three minutes after the stored start time
    override fun hasPermission(): Boolean {
        val key = getUser()?.id.toString() + "_TIME_START_FIRST"
        val lastTime = sharedPrefsApi.get(Long::class.java, key)
        // Both bounds are strict: a time stored 1000 ms ago gives true, 180000 ms or more gives
        // false, and a stored 0 or a future time also gives false.
        return System.currentTimeMillis() - lastTime > 0L && System.currentTimeMillis() - lastTime < 180000L
    }

    override fun dismiss() {
        val key1 = getUser()?.id.toString() + "_TIME"
        sharedPrefsApi.put(System.currentTimeMillis(), key1)
        AppSettings.retryCount = 0
        val key2 = getUser()?.id.toString() + "_TIME_START_FIRST"
        // Writing 0 here makes hasPermission false until onBack stores a new start, while isReady
        // turns true for the next three minutes.
        sharedPrefsApi.put(0L, key2)
    }

    override fun getCount(): Int {
        val key = getUser()?.id.toString() + "_COUNT"
        return sharedPrefsApi.get(Int::class.java, key)
    }

    // true within three minutes after the stored time
    override fun isReady(): Boolean {
        val key = getUser()?.id.toString() + "_TIME"
        val lastTime = sharedPrefsApi.get(Long::class.java, key)
        return System.currentTimeMillis() - lastTime > 0L && System.currentTimeMillis() - lastTime < 180000L
    }

    override fun setUser(userModel: UserModel) {
        cachedUser = userModel
        userModel.id?.let {
            // The id is written only when it is non-null, but the model itself is stored on every
            // call.
            sharedPrefsApi.put(it.toString(), "EXTRA_ID_USER_CHECK_CVV_UNO")
        }
        sharedPrefsApi.put(cachedUser, "KEY_USER_LOCAL")
    }

    override fun setTitle(phoneNumber: String) {
        sharedPrefsApi.put(phoneNumber, "EXTRA_PHONE_NUMBER_LOGIN_SUCCESS")
    }

    override fun setToken(uno: String?) {
        cachedUno = uno
        sharedPrefsApi.put(uno, "KEY_USER")
    }

    override fun setMessage(email: String?) {
        cachedEmail = email
        sharedPrefsApi.put(email, "KEY_EMAIL_DEFAULT")
    }

    override fun setVisible(isLogged: Boolean) {
        sharedPrefsApi.put(isLogged, "KEY_BIOMETRIC")
    }

    override fun setStatus(count: Int) {
        val key = getUser()?.id.toString() + "_COUNT"
        sharedPrefsApi.put(count.toInt(), key)
    }

    override fun showLoading() {
        // Only the user and token caches are cleared, so the next getUser or getToken rereads
        // preferences, while the email cache stays.
        cachedUser = null
        cachedUno = null
    }

    override fun showError(msg: String?) {
        sharedPrefsApi.put(msg, "KEY_TIME_SERVER")
    }

    override fun hideLoading() {
        val key = "EXTRA_SAVE_TIME_LOGIN_SUCCESS"
        sharedPrefsApi.put(System.currentTimeMillis(), key)
    }

    // true within one minute after the last successful login
    override fun isEnabled(): Boolean {
        val key = "EXTRA_SAVE_TIME_LOGIN_SUCCESS"
        val lastTime = sharedPrefsApi.get(Long::class.java, key)
        // The same strict check as isReady, but over 60000 ms; a login saved 59 seconds ago gives
        // true.
        return System.currentTimeMillis() - lastTime > 0L && System.currentTimeMillis() - lastTime < 60000L
    }

    override fun observeState(): Single<*> {
        // The result is the response data cast to ConstantConfigModel by ConstantConfigMapper.
        return api.getAppConfigs().map(ConstantConfigMapper)
    }

    override fun observeEvents(editProfileBody: EditProfileBody): Single<ApiResponse<Any>> {
        // Only dateBirth and gender from the body are sent.
        return api.updateMembershipProfile(editProfileBody.dateBirth, editProfileBody.gender)
    }

    override fun createRequest(rating: Int, comment: Int, message: String?): Single<*> {
        val body = EvaluationRequestModel(rating, comment, message)
        // UnitResultMapper2 discards the response, so success emits Unit.
        return api.submitEvaluation(body).map(UnitResultMapper2)
    }
}

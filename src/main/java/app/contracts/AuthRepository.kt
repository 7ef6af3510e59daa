/*
 * Declares the membership calls as RxJava Singles, each giving one result or one error. Most wrap
 * the reply in ApiResponse. Four do not: register, getStatusIssueOrActivate and
 * getUnsubscriptionState give the model itself, possibly null, and withdrawAndUnsubscribe gives
 * Unit.
 */
package app.contracts

import app.api.ApiResponse
import io.reactivex.Single
import jp.velmero.core.data.models.LoginModel
import jp.velmero.core.data.models.PhoneNoPreVerifyModel
import jp.velmero.core.data.models.RegisterModel
import jp.velmero.core.data.models.responses.IssueOrActivateResponseModel

/**
 * Membership: sign-in, registration, password reset, phone-number change, unsubscription and the
 * account's card state.
 */
interface AuthRepository {
    /**
     * ChangePhoneViewModel.submitChange sends this as the phone change's last step, with the
     * update code that preVerifyPhone returned.
     */
    fun verifyBirthDate(phoneNumber: String, dateBirth: String, updatePhoneCode: String): Single<ApiResponse<Any>>
    fun withdrawAndUnsubscribe(reason: String?): Single<Unit>
    fun getUnsubscriptionState(): Single<Any?>
    /** Whether the member still has a card to issue or to activate (GET issue-or-activate). */
    fun getStatusIssueOrActivate(): Single<IssueOrActivateResponseModel?>
    fun checkLoginStatus(): Single<ApiResponse<Any>>
    fun getAuthStatus(): Single<ApiResponse<Any>>
    /**
     * The phone change's first request: its reply carries the updatePhoneCode that verifyBirthDate
     * and updatePhoneNumber then take.
     */
    fun preVerifyPhone(phoneNumber: String, password: String, uno: String): Single<ApiResponse<PhoneNoPreVerifyModel>>
    fun register(phoneNumber: String, password: String, passwordConfirm: String, deviceToken: String): Single<RegisterModel?>
    fun verifyCode(code: String): Single<ApiResponse<Any>>
    fun login(phoneNumberOrEmail: String, password: String, deviceToken: String, deviceType: String): Single<ApiResponse<Any>>
    fun loginWithCode(phoneNumberOrEmail: String, deviceToken: String, code: String, deviceType: String): Single<ApiResponse<LoginModel>>
    fun resetPassword(phoneNumber: String, dateBirth: String, password: String, passwordConfirmation: String): Single<ApiResponse<Any>>
    fun verifyPhoneNumber(phoneNumber: String): Single<ApiResponse<Any>>
    fun registerDeviceToken(deviceToken: String): Single<ApiResponse<Any>>
    fun confirmPhoneNumber(phoneNumber: String, code: String): Single<ApiResponse<Any>>
    fun changePhoneNumber(phoneNumber: String, newPhoneNumber: String, updatePhoneCode: String): Single<ApiResponse<Any>>
    /**
     * ConfirmCodeRequest sends the SMS code here, together with the registered number and the
     * pre-verification's update code.
     */
    fun updatePhoneNumber(phoneNumber: String, code: String, updatePhoneCode: String): Single<ApiResponse<Any>>
}

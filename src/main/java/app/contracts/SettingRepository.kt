/*
 * Declares the profile and settings calls as RxJava 2 Singles of ApiResponse. There are three
 * exceptions: getProfile yields a UserModel, and the two deposit-type methods are plain
 * synchronous calls.
 */
package app.contracts

import app.api.ApiResponse
import app.models.card.DepositMethod
import io.reactivex.Single
import jp.velmero.core.data.models.UserModel
import profile2.ChangePassWordBody

/**
 * The member's profile and settings, and the order of the charge buttons kept on the device.
 */
interface SettingRepository {
    fun updateBirthDay(birthDay: String): Single<ApiResponse<Any>>
    fun getProfile(): Single<UserModel>
    fun changePhoneNumber(newPhoneNumber: String): Single<ApiResponse<Any>>
    fun changeEmail(email: String): Single<ApiResponse<Any>>
    fun verifyPhoneOtp(code: String): Single<ApiResponse<Any>>
    /**
     * Only homeAddress may be null; the other address parts are required.
     */
    fun updateAddress(postCode: String, province: String, city: String, street: String, homeAddress: String?): Single<ApiResponse<Any>>
    fun updateGender(gender: Int): Single<ApiResponse<Any>>
    fun requestOtpChangePhone(): Single<ApiResponse<*>>
    /**
     * Synchronous, unlike the rest of the interface; saveDepositTypes takes the list in the order
     * the charge buttons should take.
     */
    fun getDepositTypes(): List<DepositMethod>
    fun updateNotificationSettings(transactionNotification: Int, portalNotification: Int): Single<ApiResponse<Any>>
    fun saveDepositTypes(order: List<DepositMethod>)
    fun submitVerification(body: ChangePassWordBody): Single<ApiResponse<Any>>
    fun verifyOtp(code: String): Single<ApiResponse<Any>>
    fun requestOtpChangeEmail(): Single<ApiResponse<*>>
    /**
     * The parameter names use Katana as they stand, and the first name comes before the last, as
     * in updateName.
     */
    fun updateKanaName(firstNameKatana: String, lastNameKatana: String): Single<ApiResponse<Any>>
    fun updateName(firstName: String, lastName: String): Single<ApiResponse<Any>>
}

package api

import app.api.ApiResponse
import com.google.gson.JsonObject
import io.reactivex.Single
import jp.velmero.core.data.models.ConstantConfigModel
import jp.velmero.core.data.models.LoginModel
import jp.velmero.core.data.models.PhoneNoPreVerifyModel
import jp.velmero.core.data.models.PhoneSmsModel
import jp.velmero.core.data.models.RegisterModel
import jp.velmero.core.data.models.UnsubscriptionModel
import jp.velmero.core.data.models.UserModel
import jp.velmero.core.data.models.request.EvaluationRequestModel
import jp.velmero.core.data.models.request.UnsubscriptionRequestModel
import jp.velmero.core.data.models.responses.IssueOrActivateResponseModel
import profile2.ChangePassWordBody

import kotlin.Unit
import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import com.google.gson.j_2

/**
 * Membership, profile, phone-number and reset-password calls. Each returns a Single wrapping the
 * ApiResponse envelope, typed with the payload model or Any.
 */
interface MembershipApi {

    /**
     * The strings in the annotations are the wire keys ("phone_nums", "password", "uno"), so
     * renaming a Kotlin parameter does not change what is sent.
     */
    @pm.o_2("phone-number/pre-verify")
    @FormUrlEncoded
    fun preVerifyPhoneNumber(@pm.c_2("phone_nums") phone_nums: String, @pm.c_2("password") password: String, @pm.c_2("uno") uno:String): Single<ApiResponse<PhoneNoPreVerifyModel>>

    @pm.f_2("unsubscription")
    fun getUnsubscription(): Single<ApiResponse<UnsubscriptionModel>>

    @pm.o_2("membership/activate-virtual-card")
    fun activateVirtualCard() : Single<ApiResponse<Any>>

    @pm.f_2("profile/info")
    fun getProfile(): Single<ApiResponse<UserModel>>

    /**
     * The birth date is sent with the new password and its confirmation, so a reset needs the
     * phone number, date_birth and both password fields.
     */
    @pm.o_2("reset-password/execute")
    @FormUrlEncoded
    fun executeResetPassword(
        @pm.c_2("phone_number") phoneNumber: String,
        @pm.c_2("date_birth") dateBirth: String,
        @pm.c_2("password") password: String,
        @pm.c_2("password_confirmation") passwordConfirmation: String
    ): Single<ApiResponse<Any>>

    @pm.f_2("issue-or-activate")
    fun getIssueOrActivate(): Single<ApiResponse<IssueOrActivateResponseModel>>

    @pm.f_2("ping")
    fun ping(): Single<ApiResponse<Any>>

    /**
     * The j_2 body is built by the caller, and this interface fixes none of its keys. The same
     * holds for every j_2 parameter below.
     */
    @pm.o_2("profile/phone-number-verify")
    fun verifyPhoneNumberUpdate(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    @pm.p_2("profile/address")
    fun updateAddress(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    @pm.o_2("profile/phone-number/send-otp")
    fun sendPhoneNumberOtp(): Single<ApiResponse<PhoneSmsModel>>

    /**
     * TelsaVoApi declares the same "app-configs" path with the same ConstantConfigModel type,
     * so a change here should be made there as well.
     */
    @pm.f_2("app-configs")
    fun getAppConfigs(): Single<ApiResponse<ConstantConfigModel>>

    @pm.o_2("membership/activate")
    fun activateMembership(): Single<ApiResponse<Any>>

    @pm.p_2("profile/phone-number")
    fun updatePhoneNumber(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    /**
     * authenticate returns no typed payload. The LoginModel comes from verifyAuthenticate, which
     * sends the same phone_or_email, device_token and device_type plus a code.
     */
    @pm.o_2("membership/authenticate")
    @FormUrlEncoded
    fun authenticate(
        @pm.c_2("phone_or_email") phone_or_email: String,
        @pm.c_2("password") password: String,
        @pm.c_2("device_token") device_token: String,
        @pm.c_2("device_type") device_type: String
    ): Single<ApiResponse<Any>>

    @pm.o_2("profile/email/send-otp")
    fun sendEmailOtp(): Single<ApiResponse<Any>>

    /**
     * The update_phone_code field is sent by verify-otp, confirm and before-send-otp alike.
     */
    @pm.o_2("phone-number/verify-otp")
    @FormUrlEncoded
    fun verifyPhoneNumberOtp(
        @pm.c_2("phone_nums") phone_nums: String,
        @pm.c_2("code") code: String,
        @pm.c_2("update_phone_code") update_phone_code: String
    ): Single<ApiResponse<Any>>

    @pm.o_2("profile/email-verify")
    fun verifyEmail(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    /**
     * The wire key is "code" although the parameter is named authorizationCode.
     */
    @pm.o_2("reset-password/verify-authorization-code")
    @FormUrlEncoded
    fun verifyResetPasswordCode(
        @pm.c_2("phone_number") phoneNumber: String,
        @pm.c_2("code") authorizationCode: String
    ): Single<ApiResponse<Any>>

    /**
     * register sends device_token and device_type just as authenticate does. It is the only call
     * here typed with RegisterModel.
     */
    @pm.o_2("membership/register")
    @FormUrlEncoded
    fun register(
        @pm.c_2("phone_number") phone_number: String,
        @pm.c_2("password") password: String,
        @pm.c_2("password_confirmation") password_confirmation: String,
        @pm.c_2("device_token") device_token: String,
        @pm.c_2("device_type") device_type: String,
    ): Single<ApiResponse<RegisterModel>>

    /**
     * This body is a typed ChangePassWordBody rather than JsonObject, so its keys come from that class.
     */
    @pm.p_2("profile/change-password")
    fun changePassword(@Body changePasswordBody: ChangePassWordBody) : Single<ApiResponse<Any>>

    @pm.o_2("unsubscription/unsubscribe")
    fun unsubscribe(@pm.a_2 requestBody: UnsubscriptionRequestModel): Single<ApiResponse<Any>>

    @pm.o_2("phone-number/confirm")
    @FormUrlEncoded
    fun confirmPhoneNumber(
        @pm.c_2("phone_nums") phone_nums: String,
        @pm.c_2("date_birth") date_birth: String,
        @pm.c_2("update_phone_code") update_phone_code: String
    ): Single<ApiResponse<Any>>

    @pm.o_2("phone-number/before-send-otp")
    @FormUrlEncoded
    fun sendPhoneNumberBeforeOtp(
        @pm.c_2("phone_nums") phone_nums: String,
        @pm.c_2("new_phone_nums") new_phone_nums: String,
        @pm.c_2("update_phone_code") update_phone_code: String
    ): Single<ApiResponse<Any>>

    /**
     * gender is sent as an Int field and date_birth as a String in whatever form the caller
     * passes.
     */
    @pm.p_2("membership/profile")
    @FormUrlEncoded
    fun updateMembershipProfile(
        @pm.c_2("date_birth") date_birth: String,
        @pm.c_2("gender") gender: Int
    ): Single<ApiResponse<Any>>

    @pm.o_2("membership/logout")
    fun logout(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    @pm.p_2("profile/gender")
    fun updateGender(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    @pm.p_2("profile/email")
    fun updateEmail(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    @pm.p_2("profile/birthday")
    fun updateBirthday(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    @pm.p_2("profile/fullname")
    fun updateFullName(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    @pm.p_2("profile/fullname-kana")
    fun updateFullNameKana(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    /**
     * Typed with Unit rather than the Any used by the other calls.
     */
    @pm.o_2("app-evaluations")
    fun submitEvaluation(@pm.a_2 requestBody: EvaluationRequestModel): Single<ApiResponse<Unit>>

    @pm.o_2("membership/verify-otp")
    @FormUrlEncoded
    fun verifyMembershipOtp(@pm.c_2("code") code: String): Single<ApiResponse<Any>>

    /**
     * The wire key is "phone_number" while the parameter is phone.
     */
    @pm.o_2("reset-password/request-authorization-code")
    @FormUrlEncoded
    fun requestResetPasswordCode(@pm.c_2("phone_number") phone: String): Single<ApiResponse<Any>>

    @pm.p_2("profile/notification-setting")
    fun updateNotificationSetting(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    @pm.o_2("membership/verify-authenticate")
    @FormUrlEncoded
    fun verifyAuthenticate(
        @pm.c_2("phone_or_email") phone_or_email: String,
        @pm.c_2("device_token") device_token: String,
        @pm.c_2("code") authorization_code: String,
        @pm.c_2("device_type") device_type: String
    ): Single<ApiResponse<LoginModel>>


}

/*
 * Sends requests in three shapes: @FormUrlEncoded fields for the authenticate, register,
 * reset-password, phone-number and membership-profile calls, a j_2 body for most profile updates
 * and logout, and typed request classes for changePassword, unsubscribe and submitEvaluation. The
 * remaining calls send no body at all. For form calls the @Field strings, not the Kotlin parameter
 * names, are the keys on the wire.
 */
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
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Membership, profile, phone-number and reset-password calls. Each returns a Single wrapping the
 * ApiResponse envelope, typed with the payload model or Any.
 */
interface MembershipApi {

    @POST("phone-number/pre-verify")
    @FormUrlEncoded
    fun preVerifyPhoneNumber(@Field("phone_nums") phone_nums: String, @Field("password") password: String, @Field("uno") uno:String): Single<ApiResponse<PhoneNoPreVerifyModel>>

    @GET("unsubscription")
    fun getUnsubscription(): Single<ApiResponse<UnsubscriptionModel>>

    @POST("membership/activate-virtual-card")
    fun activateVirtualCard() : Single<ApiResponse<Any>>

    @GET("profile/info")
    fun getProfile(): Single<ApiResponse<UserModel>>

    /**
     * Kotlin names are camelCase but the wire keys are the snake_case strings, e.g. dateBirth is
     * sent as date_birth.
     */
    @POST("reset-password/execute")
    @FormUrlEncoded
    fun executeResetPassword(
        @Field("phone_number") phoneNumber: String,
        @Field("date_birth") dateBirth: String,
        @Field("password") password: String,
        @Field("password_confirmation") passwordConfirmation: String
    ): Single<ApiResponse<Any>>

    @GET("issue-or-activate")
    fun getIssueOrActivate(): Single<ApiResponse<IssueOrActivateResponseModel>>

    /**
     * Sends no parameters and leaves the payload untyped, so a caller can rely only on the
     * envelope or on the Single succeeding or failing.
     */
    @GET("ping")
    fun ping(): Single<ApiResponse<Any>>

    @POST("profile/phone-number-verify")
    fun verifyPhoneNumberUpdate(@Body requestBody: j_2): Single<ApiResponse<Any>>

    @PUT("profile/address")
    fun updateAddress(@Body requestBody: j_2): Single<ApiResponse<Any>>

    @POST("profile/phone-number/send-otp")
    fun sendPhoneNumberOtp(): Single<ApiResponse<PhoneSmsModel>>

    /**
     * TelsaVoApi declares the same "app-configs" path with the same ConstantConfigModel type,
     * so a change here should be made there as well.
     */
    @GET("app-configs")
    fun getAppConfigs(): Single<ApiResponse<ConstantConfigModel>>

    @POST("membership/activate")
    fun activateMembership(): Single<ApiResponse<Any>>

    @PUT("profile/phone-number")
    fun updatePhoneNumber(@Body requestBody: j_2): Single<ApiResponse<Any>>

    /**
     * The payload is untyped, whereas verifyAuthenticate, which sends the same phone_or_email,
     * device_token and device_type keys plus a code, decodes a LoginModel.
     */
    @POST("membership/authenticate")
    @FormUrlEncoded
    fun authenticate(
        @Field("phone_or_email") phone_or_email: String,
        @Field("password") password: String,
        @Field("device_token") device_token: String,
        @Field("device_type") device_type: String
    ): Single<ApiResponse<Any>>

    @POST("profile/email/send-otp")
    fun sendEmailOtp(): Single<ApiResponse<Any>>

    /**
     * update_phone_code and phone_nums are also sent by confirmPhoneNumber and
     * sendPhoneNumberBeforeOtp, so these three calls share both keys.
     */
    @POST("phone-number/verify-otp")
    @FormUrlEncoded
    fun verifyPhoneNumberOtp(
        @Field("phone_nums") phone_nums: String,
        @Field("code") code: String,
        @Field("update_phone_code") update_phone_code: String
    ): Single<ApiResponse<Any>>

    @POST("profile/email-verify")
    fun verifyEmail(@Body requestBody: j_2): Single<ApiResponse<Any>>

    /**
     * The Kotlin parameter authorizationCode is sent under the key code, the same key the OTP
     * verification calls use.
     */
    @POST("reset-password/verify-authorization-code")
    @FormUrlEncoded
    fun verifyResetPasswordCode(
        @Field("phone_number") phoneNumber: String,
        @Field("code") authorizationCode: String
    ): Single<ApiResponse<Any>>

    /**
     * The password and its confirmation go as separate fields; this is the only call here that
     * decodes a RegisterModel.
     */
    @POST("membership/register")
    @FormUrlEncoded
    fun register(
        @Field("phone_number") phone_number: String,
        @Field("password") password: String,
        @Field("password_confirmation") password_confirmation: String,
        @Field("device_token") device_token: String,
        @Field("device_type") device_type: String,
    ): Single<ApiResponse<RegisterModel>>

    /**
     * This body is a typed ChangePassWordBody rather than JsonObject, so its keys come from that class.
     */
    @PUT("profile/change-password")
    fun changePassword(@Body changePasswordBody: ChangePassWordBody) : Single<ApiResponse<Any>>

    /**
     * The Retrofit converter serializes UnsubscriptionRequestModel as the body, so that class's
     * serialized form decides the keys.
     */
    @POST("unsubscription/unsubscribe")
    fun unsubscribe(@Body requestBody: UnsubscriptionRequestModel): Single<ApiResponse<Any>>

    @POST("phone-number/confirm")
    @FormUrlEncoded
    fun confirmPhoneNumber(
        @Field("phone_nums") phone_nums: String,
        @Field("date_birth") date_birth: String,
        @Field("update_phone_code") update_phone_code: String
    ): Single<ApiResponse<Any>>

    @POST("phone-number/before-send-otp")
    @FormUrlEncoded
    fun sendPhoneNumberBeforeOtp(
        @Field("phone_nums") phone_nums: String,
        @Field("new_phone_nums") new_phone_nums: String,
        @Field("update_phone_code") update_phone_code: String
    ): Single<ApiResponse<Any>>

    /**
     * gender is an Int that Retrofit turns into its decimal string, e.g. 1 is sent as gender=1;
     * updateGender below sends gender in a j_2 body to a different path.
     */
    @PUT("membership/profile")
    @FormUrlEncoded
    fun updateMembershipProfile(
        @Field("date_birth") date_birth: String,
        @Field("gender") gender: Int
    ): Single<ApiResponse<Any>>

    @POST("membership/logout")
    fun logout(@Body requestBody: j_2): Single<ApiResponse<Any>>

    @PUT("profile/gender")
    fun updateGender(@Body requestBody: j_2): Single<ApiResponse<Any>>

    @PUT("profile/email")
    fun updateEmail(@Body requestBody: j_2): Single<ApiResponse<Any>>

    @PUT("profile/birthday")
    fun updateBirthday(@Body requestBody: j_2): Single<ApiResponse<Any>>

    @PUT("profile/fullname")
    fun updateFullName(@Body requestBody: j_2): Single<ApiResponse<Any>>

    @PUT("profile/fullname-kana")
    fun updateFullNameKana(@Body requestBody: j_2): Single<ApiResponse<Any>>

    /**
     * Uses Unit rather than Any as the payload type, the only such call in this interface.
     */
    @POST("app-evaluations")
    fun submitEvaluation(@Body requestBody: EvaluationRequestModel): Single<ApiResponse<Unit>>

    /**
     * Sends only the code form field, with no phone number or device key.
     */
    @POST("membership/verify-otp")
    @FormUrlEncoded
    fun verifyMembershipOtp(@Field("code") code: String): Single<ApiResponse<Any>>

    @POST("reset-password/request-authorization-code")
    @FormUrlEncoded
    fun requestResetPasswordCode(@Field("phone_number") phone: String): Single<ApiResponse<Any>>

    @PUT("profile/notification-setting")
    fun updateNotificationSetting(@Body requestBody: j_2): Single<ApiResponse<Any>>

    /**
     * The Kotlin name authorization_code is sent under the key code.
     */
    @POST("membership/verify-authenticate")
    @FormUrlEncoded
    fun verifyAuthenticate(
        @Field("phone_or_email") phone_or_email: String,
        @Field("device_token") device_token: String,
        @Field("code") authorization_code: String,
        @Field("device_type") device_type: String
    ): Single<ApiResponse<LoginModel>>


}

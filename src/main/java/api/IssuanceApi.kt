package api

import app.api.ApiResponse
import okhttp3.MultipartBody

import jp.velmero.core.data.models.CardTypeModel
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel
import retrofit2.http.Multipart
import retrofit2.http.Part
import com.google.gson.j_2
import io.reactivex.Single
import pm.s_2
import pm.t_2

/**
 * Repeats the TelsaVoApi paths and adds identification upload, card types and pending
 * issuance.
 */
interface IssuanceApi {

    @pm.o_2("card-issuance/request-issuance")
    fun requestIssuance(@pm.a_2 requestBody: j_2): Single<ApiResponse<UltraCardModel>>

    @pm.o_2("card-issuance/{issueCard}/verify-registration-number")
    fun verifyRegistrationNumber(
        @s_2("issueCard") issueCard: String,
        @pm.a_2 requestBody: j_2
    ): Single<ApiResponse<UltraCardModel>>

    @pm.o_2("card-issuance/{issueCard}/resend-registration-number")
    fun resendRegistrationNumber(
        @s_2("issueCard") issueCard: String
    ): Single<ApiResponse<UltraCardModel>>

    @pm.o_2("card-issuance/{issueCard}/activate")
    fun activateCard(
        @s_2("issueCard") issueCard: String
    ): Single<ApiResponse<UltraCardModel>>

    /**
     * Both verify-identification methods share one path. This one sends front and back image
     * parts, while the other sends a single image.
     */
    @Multipart
    @pm.o_2("card-issuance/{issueCard}/verify-identification")
    fun verifyIdentificationWithBothSides(
        @s_2("issueCard") issueCard: String,
        @Part front_image: MultipartBody.Part?,
        @Part back_image: MultipartBody.Part?,
        @t_2("document_type") document_type: String?
    ): Single<ApiResponse<UltraCardModel>>

    /**
     * The parts and document_type are nullable in the signature, so callers may pass null for
     * either.
     */
    @Multipart
    @pm.o_2("card-issuance/{issueCard}/verify-identification")
    fun verifyIdentification(
        @s_2("issueCard") issueCard: String,
        @Part image: MultipartBody.Part?,
        @t_2("document_type") document_type: String?
    ): Single<ApiResponse<UltraCardModel>>

    @pm.p_2("card-issuance/{issueCard}/email")
    fun updateEmail(
        @s_2("issueCard") issueCard: String,
        @pm.a_2 requestBody: j_2
    ): Single<ApiResponse<UltraCardModel>>

    @pm.o_2("card-issuance/{issueCard}/email/send-otp")
    fun sendEmailOtp(@s_2("issueCard") issueCard: String): Single<ApiResponse<Any>>

    @pm.o_2("card-issuance/{issueCard}/verify-email")
    fun verifyEmail(
        @s_2("issueCard") issueCard: String,
        @pm.a_2 requestBody: j_2
    ): Single<ApiResponse<UltraCardModel>>

    @pm.p_2("card-issuance/{issueCard}/address")
    fun updateAddress(
        @s_2("issueCard") issueCard: String,
        @pm.a_2 requestBody: j_2
    ): Single<ApiResponse<UltraCardModel>>

    @pm.p_2("card-issuance/{issueCard}/birthday")
    fun updateBirthday(
        @s_2("issueCard") issueCard: String,
        @pm.a_2 requestBody: j_2
    ): Single<ApiResponse<UltraCardModel>>


    /**
     * The payload is a List, so an empty list is a valid result.
     */
    @pm.f_2("card-types")
    fun getCardTypes(): Single<ApiResponse<List<CardTypeModel>>>

    @pm.f_2("card-issuance/pending-issuance")
    fun getPendingIssuance(): Single<ApiResponse<PendingIssuanceResponseModel>>

    @pm.p_2("card-issuance/{issueCard}/check-notes")
    fun checkNotes(@s_2("issueCard") issueCard: String, @pm.a_2 requestBody: j_2): Single<ApiResponse<UltraCardModel>>
}

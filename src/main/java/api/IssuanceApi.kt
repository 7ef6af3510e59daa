/*
 * Drives card issuance over Retrofit: requestIssuance starts from a j_2 body, and the later
 * issuance calls name one issuance through the issueCard path segment. Most steps decode an
 * UltraCardModel, while sendEmailOtp leaves its payload untyped, getCardTypes decodes a list of
 * CardTypeModel and getPendingIssuance a PendingIssuanceResponseModel. The two
 * verify-identification methods share one path and go as multipart uploads.
 */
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Repeats the TelsaVoApi paths and adds identification upload, card types and pending
 * issuance.
 */
interface IssuanceApi {

    @POST("card-issuance/request-issuance")
    fun requestIssuance(@Body requestBody: j_2): Single<ApiResponse<UltraCardModel>>

    @POST("card-issuance/{issueCard}/verify-registration-number")
    fun verifyRegistrationNumber(
        @Path("issueCard") issueCard: String,
        @Body requestBody: j_2
    ): Single<ApiResponse<UltraCardModel>>

    @POST("card-issuance/{issueCard}/resend-registration-number")
    fun resendRegistrationNumber(
        @Path("issueCard") issueCard: String
    ): Single<ApiResponse<UltraCardModel>>

    /**
     * Here the activation payload decodes as UltraCardModel, whereas TelsaVoApi.activateCard
     * declares Any for the same path, so callers of the two interfaces get different result types.
     */
    @POST("card-issuance/{issueCard}/activate")
    fun activateCard(
        @Path("issueCard") issueCard: String
    ): Single<ApiResponse<UltraCardModel>>

    /**
     * Sends the front and back images as two parts of one multipart request, with document_type in
     * the query string rather than the body. Retrofit skips a null part and omits a null query
     * value, so passing null for one image sends the request with only the other.
     */
    @Multipart
    @POST("card-issuance/{issueCard}/verify-identification")
    fun verifyIdentificationWithBothSides(
        @Path("issueCard") issueCard: String,
        @Part front_image: MultipartBody.Part?,
        @Part back_image: MultipartBody.Part?,
        @Query("document_type") document_type: String?
    ): Single<ApiResponse<UltraCardModel>>

    /**
     * Single-image form of the same path; it differs from verifyIdentificationWithBothSides only
     * in sending one part instead of two.
     */
    @Multipart
    @POST("card-issuance/{issueCard}/verify-identification")
    fun verifyIdentification(
        @Path("issueCard") issueCard: String,
        @Part image: MultipartBody.Part?,
        @Query("document_type") document_type: String?
    ): Single<ApiResponse<UltraCardModel>>

    @PUT("card-issuance/{issueCard}/email")
    fun updateEmail(
        @Path("issueCard") issueCard: String,
        @Body requestBody: j_2
    ): Single<ApiResponse<UltraCardModel>>

    @POST("card-issuance/{issueCard}/email/send-otp")
    fun sendEmailOtp(@Path("issueCard") issueCard: String): Single<ApiResponse<Any>>

    @POST("card-issuance/{issueCard}/verify-email")
    fun verifyEmail(
        @Path("issueCard") issueCard: String,
        @Body requestBody: j_2
    ): Single<ApiResponse<UltraCardModel>>

    @PUT("card-issuance/{issueCard}/address")
    fun updateAddress(
        @Path("issueCard") issueCard: String,
        @Body requestBody: j_2
    ): Single<ApiResponse<UltraCardModel>>

    @PUT("card-issuance/{issueCard}/birthday")
    fun updateBirthday(
        @Path("issueCard") issueCard: String,
        @Body requestBody: j_2
    ): Single<ApiResponse<UltraCardModel>>


    @GET("card-types")
    fun getCardTypes(): Single<ApiResponse<List<CardTypeModel>>>

    @GET("card-issuance/pending-issuance")
    fun getPendingIssuance(): Single<ApiResponse<PendingIssuanceResponseModel>>

    @PUT("card-issuance/{issueCard}/check-notes")
    fun checkNotes(@Path("issueCard") issueCard: String, @Body requestBody: j_2): Single<ApiResponse<UltraCardModel>>
}

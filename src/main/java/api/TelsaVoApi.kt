/*
 * Declares card-issuance calls on the same paths as IssuanceApi, plus a card-design lookup and the
 * app configuration. Every card-issuance call except requestIssuance names its issuance through
 * the issueCard path segment, and most decode an UltraCardModel inside ApiResponse.
 */
package api

import app.api.ApiResponse
import jp.velmero.core.data.models.CardDesignInformationModel
import jp.velmero.core.data.models.ConstantConfigModel
import jp.velmero.core.data.models.local.UltraCardModel
import com.google.gson.j_2
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query


interface TelsaVoApi {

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
     * The payload is untyped here, while IssuanceApi declares UltraCardModel for the same path.
     */
    @POST("card-issuance/{issueCard}/activate")
    fun activateCard(
        @Path("issueCard") issueCard: String
    ): Single<ApiResponse<Any>>


    @PUT("card-issuance/{issueCard}/email")
    fun updateEmail(
        @Path("issueCard") issueCard: String,
        @Body requestBody: j_2
    ): Single<ApiResponse<UltraCardModel>>

    /**
     * Unlike the other issuance steps, this takes no body, only the issueCard segment, and returns
     * an untyped payload.
     */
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

    @PUT("card-issuance/{issueCard}/check-notes")
    fun checkNotes(
        @Path("issueCard") issueCard: String,
        @Body requestBody: j_2): Single<ApiResponse<UltraCardModel>>

    /**
     * Both values go as query parameters, e.g. designCode "A1" and cardType "B" give
     * card-design?design_code=A1&card_type=B; both are non-null, so both are always sent.
     */
    @GET("card-design")
    fun getCardDesign(
        @Query("design_code") designCode: String,
        @Query("card_type") cardType: String
    ): Single<ApiResponse<CardDesignInformationModel>>

    @GET("app-configs")
    fun getAppConfigs(): Single<ApiResponse<ConstantConfigModel>>

}

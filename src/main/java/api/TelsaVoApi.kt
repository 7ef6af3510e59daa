package api

import app.api.ApiResponse
import jp.velmero.core.data.models.CardDesignInformationModel
import jp.velmero.core.data.models.ConstantConfigModel
import jp.velmero.core.data.models.local.UltraCardModel
import com.google.gson.j_2
import io.reactivex.Single
import pm.s_2
import pm.t_2


/**
 * These card-issuance paths also appear in IssuanceApi. activateCard returns Any here and
 * UltraCardModel there.
 */
interface TelsaVoApi {

    @pm.o_2("card-issuance/request-issuance")
    fun requestIssuance(@pm.a_2 requestBody: j_2): Single<ApiResponse<UltraCardModel>>

    /**
     * "issueCard" in each annotation must match the {issueCard} placeholder in the path exactly.
     */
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
    ): Single<ApiResponse<Any>>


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
     * check-notes takes the issueCard id and a caller-built body, and returns the UltraCardModel.
     */
    @pm.p_2("card-issuance/{issueCard}/check-notes")
    fun checkNotes(
        @s_2("issueCard") issueCard: String,
        @pm.a_2 requestBody: j_2): Single<ApiResponse<UltraCardModel>>

    /**
     * design_code and card_type are sent as query values, and both are non-null Strings.
     */
    @pm.f_2("card-design")
    fun getCardDesign(
        @t_2("design_code") designCode: String,
        @t_2("card_type") cardType: String
    ): Single<ApiResponse<CardDesignInformationModel>>

    @pm.f_2("app-configs")
    fun getAppConfigs(): Single<ApiResponse<ConstantConfigModel>>

}

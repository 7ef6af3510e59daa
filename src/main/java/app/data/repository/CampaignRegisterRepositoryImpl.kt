/*
 * Turns card registration and issuance steps into TelsaVoApi calls and unwraps each reply to its
 * data field. Inputs go into Gson JsonObject bodies with snake_case keys, passed beside the
 * issueCard string where a method has one. No state is kept, so the methods can be called in any
 * order. With RxJava 2, a null data field makes map fail the Single instead of emitting a value.
 */
package app.data.repository

import api.TelsaVoApi
import app.contracts.DorvoTorRepository
import com.google.gson.JsonObject
import io.reactivex.Single
import jp.velmero.core.data.models.ConstantConfigModel

/**
 * Each method wraps a single TelsaVoApi call and maps the response to its data field.
 */
class CampaignRegisterRepositoryImpl(val apiCampaignRegister: TelsaVoApi) : DorvoTorRepository {
    /**
     * Sends an email OTP request for issueCard; only the reply's data is emitted.
     */
    override fun requestCardStatus(issueCard: String): Single<*> {
        return apiCampaignRegister.sendEmailOtp(issueCard).map { it.data }
    }

    /**
     * The code goes in the body under "code" and is sent to verifyRegistrationNumber;
     * verifyCardPin sends the same body shape to verifyEmail.
     */
    override fun verifyCardCode(issueCard: String, code: String): Single<*> {
        return apiCampaignRegister.verifyRegistrationNumber(
                issueCard,
                JsonObject().apply {
                    addProperty("code", code)
                }
            )
        .map { it.data }
    }

    override fun resendIssueCodeOtp(issueCard: String): Single<*> {
        return apiCampaignRegister.resendRegistrationNumber(issueCard).map { it.data }
    }

    /**
     * designCode is passed before cardType here, the reverse of this method's own parameter order,
     * so keep that order when editing either signature.
     */
    override fun getDesignCards(cardType: String, designCode: String): Single<*> {
        return apiCampaignRegister.getCardDesign(designCode, cardType).map { it.data }
    }

    override fun verifyCardPin(issueCard: String, code: String): Single<*> {
        return apiCampaignRegister.verifyEmail(
                issueCard,
                JsonObject().apply {
                    addProperty("code", code)
                }
            )
        .map { it.data }
    }

    override fun updateCardEmail(issueCard: String, email: String): Single<*> {
        return apiCampaignRegister.updateEmail(
                issueCard,
                JsonObject().apply {
                    addProperty("email", email)
                }
            )
        .map { it.data }
    }

    /**
     * gender is added as a JSON number; birthday is sent under date_birth exactly as given, with
     * no format check.
     */
    override fun updateCardBirthday(
        gender: Int,
        issueCard: String,
        birthday: String
    ): Single<*> {
        return apiCampaignRegister.updateBirthday(
                issueCard,
                JsonObject().apply {
                    addProperty("date_birth", birthday)
                    addProperty("gender", gender)
                }
            )
        .map { it.data }
    }

    /**
     * All nine fields go into one body with no checks, so empty strings are sent as empty values.
     */
    override fun updateCardAddress(
        issueCard: String,
        lastName: String,
        firstName: String,
        lastNameKana: String,
        firstNameKana: String,
        postCode: String,
        province: String,
        city: String,
        street: String,
        homeAddress: String
    ): Single<*> {
        return apiCampaignRegister.updateAddress(
                issueCard,
                JsonObject().apply {
                    addProperty("last_name", lastName)
                    addProperty("first_name", firstName)
                    addProperty("last_name_kana", lastNameKana)
                    addProperty("first_name_kana", firstNameKana)
                    addProperty("post_code", postCode)
                    addProperty("province", province)
                    addProperty("city", city)
                    addProperty("street", street)
                    addProperty("home_address", homeAddress)
                }
            )
        .map { it.data }
    }

    /**
     * This method takes no note text: the body always sets note to the string "1".
     */
    override fun updateCardNote(issueCard: String): Single<*> {
        return apiCampaignRegister.checkNotes(
                issueCard,
                JsonObject().apply {
                    addProperty("note", "1")
                }
            )
        .map { it.data }
    }

    /**
     * This is the one typed result: !! throws NullPointerException when data is null, which fails
     * the Single.
     */
    override fun getObvoTraList(): Single<ConstantConfigModel> {
        return apiCampaignRegister.getAppConfigs().map { it.data!! }
    }

    /**
     * No issueCard is sent; the request is described only by card_type and design_code.
     */
    override fun requestCardIssue(cardType: String, designCode: String): Single<*> {
        return apiCampaignRegister.requestIssuance(
                JsonObject().apply {
                    addProperty("card_type", cardType)
                    addProperty("design_code", designCode)
                }
            )
        .map { it.data }
    }

    override fun completeCardIssue(issueCard: String): Single<*> {
        return apiCampaignRegister.activateCard(issueCard).map { it.data }
    }
}

package app.data.repository

import api.TelsaVoApi
import app.contracts.DorvoTorRepository
import com.google.gson.JsonObject
import tc.k_2

/**
 * Each method wraps a single TelsaVoApi call in k_2 and maps the response to its data field.
 */
class CampaignRegisterRepositoryImpl(val apiCampaignRegister: TelsaVoApi) : DorvoTorRepository {
    override fun requestCardStatus(issueCard: String): k_2<*, *> {
        // Goes through sendEmailOtp, and issueCard is the only input sent.
        return k_2(apiCampaignRegister.sendEmailOtp(issueCard)) { it.data }
    }

    override fun verifyCardCode(issueCard: String, code: String): k_2<*, *> {
        return k_2(
            apiCampaignRegister.verifyRegistrationNumber(
                issueCard,
                JsonObject().apply {
                    addProperty("code", code)
                }
            )
        ) { it.data }
    }

    override fun resendIssueCodeOtp(issueCard: String): k_2<*, *> {
        return k_2(apiCampaignRegister.resendRegistrationNumber(issueCard)) { it.data }
    }

    override fun getDesignCards(cardType: String, designCode: String): k_2<*, *> {
        // The API takes designCode first, the reverse of this method's parameter order.
        return k_2(apiCampaignRegister.getCardDesign(designCode, cardType)) { it.data }
    }

    override fun verifyCardPin(issueCard: String, code: String): k_2<*, *> {
        return k_2(
            apiCampaignRegister.verifyEmail(
                issueCard,
                JsonObject().apply {
                    // The body has the same shape as in verifyCardCode. Only the endpoint differs.
                    addProperty("code", code)
                }
            )
        ) { it.data }
    }

    override fun updateCardEmail(issueCard: String, email: String): k_2<*, *> {
        return k_2(
            apiCampaignRegister.updateEmail(
                issueCard,
                JsonObject().apply {
                    addProperty("email", email)
                }
            )
        ) { it.data }
    }

    override fun updateCardBirthday(
        gender: Int,
        issueCard: String,
        birthday: String
    ): k_2<*, *> {
        return k_2(
            apiCampaignRegister.updateBirthday(
                issueCard,
                JsonObject().apply {
                    addProperty("date_birth", birthday)
                    // gender is an Int, so it is sent as a JSON number, not a string.
                    addProperty("gender", gender)
                }
            )
        ) { it.data }
    }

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
    ): k_2<*, *> {
        return k_2(
            apiCampaignRegister.updateAddress(
                issueCard,
                JsonObject().apply {
                    // Keys are snake_case. The kana names are sent as separate fields from the
                    // plain names.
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
        ) { it.data }
    }

    override fun updateCardNote(issueCard: String): k_2<*, *> {
        return k_2(
            apiCampaignRegister.checkNotes(
                issueCard,
                JsonObject().apply {
                    // The note is fixed: every call sends the string "1".
                    addProperty("note", "1")
                }
            )
        ) { it.data }
    }

    override fun getObvoTraList(): k_2<*, *> {
        // Served by getAppConfigs, with no arguments.
        return k_2(apiCampaignRegister.getAppConfigs()) { it.data }
    }

    override fun requestCardIssue(cardType: String, designCode: String): k_2<*, *> {
        return k_2(
            apiCampaignRegister.requestIssuance(
                JsonObject().apply {
                    // No issueCard is sent here. Only the card type and design code go in the
                    // body.
                    addProperty("card_type", cardType)
                    addProperty("design_code", designCode)
                }
            )
        ) { it.data }
    }

    override fun completeCardIssue(issueCard: String): k_2<*, *> {
        return k_2(apiCampaignRegister.activateCard(issueCard)) { it.data }
    }
}

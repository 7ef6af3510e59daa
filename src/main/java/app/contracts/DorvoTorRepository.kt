/*
 * Declares the campaign card issuance steps as RxJava 2 Singles, and most steps take an issueCard
 * string. Every call except getObvoTraList returns Single<*>, so callers get an untyped result
 * that they must cast.
 */
package app.contracts

import io.reactivex.Single
import jp.velmero.core.data.models.ConstantConfigModel

/**
 * Card issuance through the campaign (DorvoTor) flow; implemented by CampaignRegisterRepositoryImpl.
 */
interface DorvoTorRepository {
    fun requestCardStatus(issueCard: String): Single<*>
    fun verifyCardCode(issueCard: String, code: String): Single<*>
    fun resendIssueCodeOtp(issueCard: String): Single<*>
    fun getDesignCards(cardType: String, designCode: String): Single<*>
    fun verifyCardPin(issueCard: String, code: String): Single<*>
    fun updateCardEmail(issueCard: String, email: String): Single<*>
    fun updateCardBirthday(gender: Int, issueCard: String, birthday: String): Single<*>
    /**
     * Takes lastName before firstName, the reverse of TelsaVoRepository.updateAddress. All ten
     * parameters are Strings, so swapping two of them still compiles.
     */
    fun updateCardAddress(issueCard: String, lastName: String, firstName: String, lastNameKana: String, firstNameKana: String, postCode: String, province: String, city: String, street: String, homeAddress: String): Single<*>
    fun updateCardNote(issueCard: String): Single<*>
    fun getObvoTraList(): Single<ConstantConfigModel>
    fun requestCardIssue(cardType: String, designCode: String): Single<*>
    fun completeCardIssue(issueCard: String): Single<*>
}

package app.contracts

import android.net.Uri
import io.reactivex.Single
import jp.velmero.core.data.models.CardTypeModel
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

/**
 * Issuance of a card (the card-issuance and card-types endpoints); implemented by
 * PendingIssuanceRepositoryImpl.
 */
interface TelsaVoRepository {
    fun getPendingIssuance(): Single<PendingIssuanceResponseModel?>
    /** The pending issuance last fetched by getPendingIssuance, without a request. */
    fun getPendingIssuanceCached(): PendingIssuanceResponseModel?
    fun getCardTypes(): Single<List<CardTypeModel>?>
    fun requestIssuanceOfNewCard(cardType: String, designCode: String): Single<UltraCardModel?>
    fun activate(issueCard: String): Single<UltraCardModel?>
    fun verifyRegistrationNumber(issueCard: String, code: String): Single<UltraCardModel?>
    fun resendRegistrationNumber(issueCard: String): Single<UltraCardModel?>
    fun updateEmail(issueCard: String, email: String): Single<UltraCardModel?>
    /** Sends the e-mail one-time code for the card being issued. */
    fun requestOtpEmail(issueCard: String): Single<Any?>
    fun verifyEmail(issueCard: String, code: String): Single<UltraCardModel?>
    fun updateBirthday(gender: Int, issueCard: String, birthday: String): Single<UltraCardModel?>
    fun updateAddress(
        issueCard: String,
        firstName: String,
        lastName: String,
        firstNameKana: String,
        lastNameKana: String,
        postCode: String,
        province: String,
        city: String,
        street: String,
        homeAddress: String
    ): Single<UltraCardModel?>
    fun checkNotes(issueCard: String): Single<UltraCardModel?>
    /** Uploads the front and back ID photos (verify-identification). */
    fun verifyIdentityPair(issueCard: String, firstUri: Uri?, secondUri: Uri?, extra: String?): Single<UltraCardModel?>
    /** Uploads one ID photo (verify-identification). */
    fun verifyIdentityUri(uri: Uri?, issueCard: String, extra: String?): Single<UltraCardModel?>
}

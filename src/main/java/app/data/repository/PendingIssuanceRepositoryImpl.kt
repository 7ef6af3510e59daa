/*
 * Implements the issuance repository on top of IssuanceApi. Most methods put their arguments into
 * a JSON body under snake_case keys, send it for the given issueCard, and map the reply to its
 * data field. Identity checks move Uri work onto the IO scheduler and then chain mapper objects
 * that each receive this repository.
 */
package app.data.repository

import android.content.Context
import android.net.Uri
import api.IssuanceApi
import app.contracts.TelsaVoRepository
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class PendingIssuanceRepositoryImpl(
    val api: IssuanceApi,
    val context: Context
) : TelsaVoRepository {
    /**
     * Exposed to Java as a plain public field; this class only reads it, so it stays null until
     * other code assigns it.
     */
    @JvmField
    var pendingIssuanceCached: PendingIssuanceResponseModel? = null

    /**
     * The plain calls from here on keep only each reply's data field and drop the rest of the
     * response.
     */
    override fun resendRegistrationNumber(issueCard: String) = api.resendRegistrationNumber(issueCard).map {
        it.data
    }

    override fun requestOtpEmail(issueCard: String) = api.sendEmailOtp(issueCard).map {
        it.data
    }

    override fun updateBirthday(
        gender: Int,
        issueCard: String,
        birthday: String
    ) = api.updateBirthday(issueCard, JsonObject().apply {
        addProperty("date_birth", birthday)
        addProperty("gender", gender)
    }).map {
        it.data
    }

    override fun activate(issueCard: String) = api.activateCard(issueCard).map {
        it.data
    }

    override fun getCardTypes() = api.getCardTypes().map {
        it.data
    }

    override fun updateEmail(
        issueCard: String,
        email: String
    ) = api.updateEmail(issueCard, JsonObject().apply {
        addProperty("email", email)
    }).map {
        it.data
    }

    override fun requestIssuanceOfNewCard(
        cardType: String,
        designCode: String
    ) = api.requestIssuance(JsonObject().apply {
        addProperty("card_type", cardType)
        addProperty("design_code", designCode)
    }).map {
        it.data
    }

    override fun verifyRegistrationNumber(
        issueCard: String,
        code: String
    ) = api.verifyRegistrationNumber(issueCard, JsonObject().apply {
        addProperty("code", code)
    }).map {
        it.data
    }

    override fun verifyEmail(
        issueCard: String,
        code: String
    ) = api.verifyEmail(issueCard, JsonObject().apply {
        addProperty("code", code)
    }).map {
        it.data
    }

    /**
     * Unlike the other calls, the reply goes through PendingIssuanceMapper, which is handed this
     * repository instead of just reading data.
     */
    override fun getPendingIssuance() = api.getPendingIssuance().map(
        PendingIssuanceMapper(
            this
        )
    )

    override fun updateAddress(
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
    ) = api.updateAddress(issueCard, JsonObject().apply {
        addProperty("first_name", firstName)
        addProperty("last_name", lastName)
        addProperty("first_name_kana", firstNameKana)
        addProperty("last_name_kana", lastNameKana)
        addProperty("post_code", postCode)
        addProperty("province", province)
        addProperty("city", city)
        addProperty("street", street)
        addProperty("home_address", homeAddress)
    }).map {
        it.data
    }

    override fun checkNotes(issueCard: String) = api.checkNotes(issueCard, JsonObject().apply {
        // The note flag is always sent as the string "1"; the caller supplies no note value.
        addProperty("note", "1")
    }).map {
        it.data
    }

    /**
     * Both Uris, either possibly null, travel together as one Pair. ImageUploadMapper runs on the
     * IO scheduler, and flatMap then continues with the Single that CardPairMapper builds for this
     * card and extra.
     */
    override fun verifyIdentityPair(
        issueCard: String,
        firstUri: Uri?,
        secondUri: Uri?,
        extra: String?
    ) =
        Single.just(Pair(firstUri, secondUri)).subscribeOn(Schedulers.io()).map(
            ImageUploadMapper(
                this
            )
        ).flatMap(CardPairMapper(this, issueCard, extra))

    /**
     * Returns the field with no API call, so the result can be null.
     */
    override fun getPendingIssuanceCached(): PendingIssuanceResponseModel? = pendingIssuanceCached

    /**
     * If uri is null, RxJava 2's fromCallable makes the Single fail with a NullPointerException.
     * Otherwise the Uri passes through UriToDataMapper on the IO scheduler and then into
     * PaymentPartMapper.
     */
    override fun verifyIdentityUri(
        uri: Uri?,
        issueCard: String,
        extra: String?
    ) = Single.fromCallable<Uri> { uri }.subscribeOn(Schedulers.io()).map(
        UriToDataMapper(
            this
        )
    ).flatMap(PaymentPartMapper(this, issueCard, extra))
}

/*
 * Wraps UnoApi calls behind the CardRepository contract. Each method builds any request body,
 * calls one API endpoint and maps the response through a mapper that takes out its data payload.
 * The only state is a PublishSubject, shared with callers through getCardService.
 */
package app.data.repository

import app.contracts.CardRepository
import api.UnoApi
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import jp.velmero.core.data.models.BalanceResponseModel
import jp.velmero.core.data.models.responses.HistoryTransactionResponseModel
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import jp.velmero.core.data.models.responses.SuspendStatusResponseModel

class AccountRepository(private val api: UnoApi) : CardRepository {
    /**
     * Created once per repository, and getCardService returns this same instance, so every caller
     * shares one stream; a PublishSubject only delivers items emitted after a subscriber joins.
     */
    val subject: PublishSubject<String> = PublishSubject.create()
    override fun getCardService(): PublishSubject<String> = subject

    override fun findCard(transactionYearMonth: String): Single<HistoryTransactionResponseModel> {
        val source = api.getStatement(transactionYearMonth)
        return source.map<HistoryTransactionResponseModel>(HistoryTransactionMapper)
    }
    override fun loadCards(): Single<BalanceResponseModel> {
        val source = api.getBalance()
        return source.map<BalanceResponseModel>(BalanceResponseMapper)
    }

    override fun findCardByNumber(displayStatus: String): Single<Any> {
        // Sends a body of the form {"display_status": displayStatus}, and the payload comes back
        // uncast, typed Any.
        val serviceDisplayedStatus = JsonObject()
        serviceDisplayedStatus.addProperty("display_status", displayStatus)
        val source = api.updateDisplayStatus(serviceDisplayedStatus)
        return source.map<Any>(RawDataMapper)
    }

    override fun findCardById(value: Int): Single<SuspendStatusResponseModel> {
        // Sends {"suspend_status": value}, with the Int kept as a JSON number.
        val jsonObject = JsonObject()
        jsonObject.addProperty("suspend_status", value)
        val source = api.suspend(jsonObject)
        return source.map<SuspendStatusResponseModel>(SuspendStatusMapper)
    }

    override fun findCardWithFlag(aesKey: String, evaluationCode: Boolean): Single<InformationActiveUnoResponseModel> {
        // A true flag sends the status "evaluation", and false sends null in its place.
        val status = if (evaluationCode) "evaluation" else null
        val source = api.getInformation(aesKey, status)
        // Unlike the other methods, this one builds its mapper on each call and hands it this
        // repository.
        val extractor = UnoCardTypeExtractor(this)
        return source.map<InformationActiveUnoResponseModel>(extractor)
    }
}

/*
 * Declares the card lookups. Each returns an RxJava Single that emits one response model or an
 * error. getCardService instead exposes a PublishSubject of strings, which can push values
 * repeatedly.
 */
package app.contracts

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import jp.velmero.core.data.models.BalanceResponseModel
import jp.velmero.core.data.models.responses.HistoryTransactionResponseModel
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import jp.velmero.core.data.models.responses.SuspendStatusResponseModel

interface CardRepository {
    fun loadCards(): Single<BalanceResponseModel>
    fun findCardById(id: Int): Single<SuspendStatusResponseModel>
    /**
     * Because the result type is Any, callers must cast whatever value the implementation emits.
     */
    fun findCardByNumber(cardNumber: String): Single<Any>
    fun findCard(cardNumber: String): Single<HistoryTransactionResponseModel>
    fun findCardWithFlag(cardNumber: String, flag: Boolean): Single<InformationActiveUnoResponseModel>
    fun getCardService(): PublishSubject<String>
}

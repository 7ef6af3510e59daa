package app.contracts

import io.reactivex.Single
import jp.velmero.core.data.models.CardTypeModel
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

/**
 * Issuance of a card (the card-issuance and card-types endpoints).
 */
interface TelsaVoRepository {
    fun getPendingIssuance(): Single<PendingIssuanceResponseModel>
    fun getCardTypes(): Single<List<CardTypeModel>>
    fun activate(issueCard: String): Single<UltraCardModel>
    /** Sends the e-mail one-time code for the card being issued. */
    fun fetchCardDetail(issueCard: String): Single<Any>
}

package app.contracts

import app.api.ApiResponse
import io.reactivex.Single
import jp.velmero.core.data.models.CreditCardResponseModel

/**
 * The member's saved credit cards (credit-cards endpoints); implemented by
 * app.data.repository.CreditCardRepository.
 */
interface CreditCardRepository {
    /** Deletes the saved card creditCardId (DELETE credit-cards/{creditCard}). */
    fun getCreditCardById(creditCardId: String): Single<ApiResponse<Any>>
    /** The saved cards, one page (GET credit-cards). */
    fun getCreditCards(): Single<CreditCardResponseModel?>
}

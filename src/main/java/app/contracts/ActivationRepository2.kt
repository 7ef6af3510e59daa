package app.contracts

import io.reactivex.Single
import jp.velmero.core.data.models.ConfirmCVVModel
import jp.velmero.core.data.models.responses.IssueActivationResponseModel

/**
 * Linking a card by its uno (the link-card endpoints); implemented by UnoActivationRepository.
 */
interface ActivationRepository2 {
    fun requestLinkCard(uno: String, aesKey: String): Single<ConfirmCVVModel>
    fun confirmActivation(uno: String, aesKey: String): Single<IssueActivationResponseModel>

    /** confirmActivation under the names the link-card screen's request uses (pin = the key). */
    fun activate(cardNumber: String, pin: String): Single<IssueActivationResponseModel> = confirmActivation(cardNumber, pin)
}

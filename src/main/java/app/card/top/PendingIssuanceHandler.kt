/*
 * Stores a pending-issuance response on the view model. When the response reports an uno or issued
 * card, it derives a card title and status string and publishes them as cardIssueStatus. The
 * status comes from the numeric unoStatus; the title comes from the issued card's type and, for
 * REAL cards, its design product. Nothing is published unless both resources resolve, so
 * cardIssueStatus otherwise keeps its previous value.
 */
package app.card.top

import jp.velmero.feature.main.top.CardViewModel
import app.models.card.CardProduct
import app.models.card.CardStatus
import app.models.card.ProductCode
import jp.velmero.R
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class PendingIssuanceHandler(
    private val viewModel: CardViewModel
) : (PendingIssuanceResponseModel) -> Unit {

    override fun invoke(model: PendingIssuanceResponseModel) {
        viewModel.pendingIssuance = model
        val hasUnoOrIssueCard = model.hasUnoOrIssueCard()
        // The state is updated even when false, though nothing else changes then.
        viewModel.hasUnoOrIssueCardState.value = hasUnoOrIssueCard
        if (hasUnoOrIssueCard) {
            // A null or non-numeric status becomes null and falls to the else branch.
            val unoStatus = model.unoStatus?.toIntOrNull()
            val statusResId = when (unoStatus) {
                CardStatus.REQUESTING.value -> R.string.text_status_request_create_card
                CardStatus.DELIVERY.value -> R.string.text_status_delivery_card
                CardStatus.DELIVERY_COMPLETE.value -> R.string.text_status_delivery_complete_card
                CardStatus.ACTIVATION_COMPLETE.value -> R.string.text_status_activation_complete_card
                CardStatus.DISABLE.value -> R.string.text_status_disable_card
                // Before authorization, an issued card whose status is "9" shows the return-back
                // text instead.
                CardStatus.LINK_CARD_BEFORE_AUTH.value ->
                    if (model.issueCard?.status != "9") R.string.text_status_link_card_before_auth_card
                    else R.string.text_status_return_back
                CardStatus.LINK_CARD_AFTER_AUTH.value -> R.string.text_status_link_card_after_auth_card
                else ->
                    if (model.unoStatus == "" && model.issueCard?.isRealPlusCard == true) R.string.text_status_return_back
                    else null
            }
            // A missing or unknown design code matches no product and counts as not a campaign.
            val product = CardProduct.entries.firstOrNull { it.value == model.issueCard?.designCode }
            val titleResId = when (model.issueCard?.cardType) {
                ProductCode.REAL.value ->
                    if (product?.isCampaign == true) product.dorvoTorIssueToDoTitleResId
                    else R.string.text_card_sotona
                ProductCode.REAL_PLUS.value -> R.string.text_card_sotona_plus
                else -> null
            }
            if (titleResId != null && statusResId != null) {
                viewModel.cardIssueStatus.value = Pair(titleResId, statusResId)
            }
        }
    }
}

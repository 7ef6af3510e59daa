/*
 * Builds a navigation bundle from the card, a fixed true return flag and the matching card type,
 * then submits it as a NavigateCardTodoListCard event.
 */
package app.card.top

import androidx.core.os.bundleOf
import jp.velmero.core.data.models.CardTypeModel
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.feature.main.top.CardViewModel

class CardTypeBundleLauncher(
    private val card: UltraCardModel,
    private val viewModel: CardViewModel
) : (List<CardTypeModel>) -> Unit {
    override fun invoke(types: List<CardTypeModel>) {
        // Takes only the first type whose cardType equals the card's; with no match or an empty
        // list, extra-card-type is null.
        val type = types.firstOrNull { it.cardType == card.cardType }
        val bundle = bundleOf(
            "extra-card-issuance" to card,
            "extra-return-back-real-plus" to true,
            "extra-card-type" to type
        )
        viewModel.submitCardAction(
            NavigationEvent.NavigateCardTodoListCard(bundle)
        )
    }
}

/*
 * Draws a card type into the design-card fragment's image and title, as a callback that gets its
 * value untyped. The background is chosen by the type's product code, and for real cards also by
 * the first design's code. The title is a fixed string for two design codes and the design's own
 * title otherwise.
 */
package app.card.issuance

import app.models.card.CardProduct
import app.models.card.ProductCode
import jp.velmero.R
import jp.velmero.core.data.models.CardTypeModel

class CardTypeUiBinder(
    private val fragment: SelectDesignCardFragment,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Null or any value other than a CardTypeModel throws here.
        val cardType = p1 as CardTypeModel
        // With no designs, nothing is drawn and the previous image and title stay.
        val cardDesign = cardType.cardDesigns?.firstOrNull() ?: return

        val type = cardType.cardType
        // binding must be non-null, so this must run while the fragment's view exists.
        fragment.binding!!.apply {
            if (type == ProductCode.VIRTUAL.value) {
                cardImage.setBackgroundResource(R.drawable.bg_virtual_card_slide)
            } else if (type == ProductCode.REAL.value) {
                // A null design code is looked up as an empty string; with no campaign image, the
                // JINJER drawable or the generic real card is used instead.
                val drawableRes =
                    CardProduct.fromValue(cardDesign.designCode ?: "").campaignConfirmResId
                if (drawableRes != null) {
                    cardImage.setBackgroundResource(drawableRes)
                } else cardImage.setBackgroundResource(
                    if (cardDesign.designCode ?: "" == CardProduct.JINJER.value) R.drawable.bg_jinjer_card
                    else R.drawable.bg_select_real_card
                )
            } else if (type == ProductCode.REAL_PLUS.value) {
                // These three product codes share one background; an unmatched code leaves the
                // image unchanged.
                cardImage.setBackgroundResource(R.drawable.bg_select_real_plus_card)
            } else if (type == ProductCode.LINK.value) {
                cardImage.setBackgroundResource(R.drawable.bg_select_real_plus_card)
            } else if (type == ProductCode.LINK_PLUS.value) {
                cardImage.setBackgroundResource(R.drawable.bg_select_real_plus_card)
            }

            // The title depends only on the design code, not on the card type branch above.
            val title = if (cardDesign.designCode == CardProduct.REAL_PROPER.value) {
                fragment.getString(R.string.card_issue_soft_card)
            } else if (cardDesign.designCode == CardProduct.REAL_PLUS_PARTNER.value) {
                fragment.getString(R.string.card_issue_real_plus_card)
            } else cardDesign.title

            cardTitle.text = title
        }
    }
}

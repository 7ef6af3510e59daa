/*
 * Callback that receives the card type model of a clicked card type item.
 */
package app.card.issuance

import jp.velmero.core.data.models.CardTypeModel

fun interface CardTypeSelectionListener {
    fun onCardTypeSelected(cardType: CardTypeModel)
}

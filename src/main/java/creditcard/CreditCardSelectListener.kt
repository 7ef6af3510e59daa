/*
 * Callbacks for choosing a saved card and for selecting a list position.
 */
package creditcard

import jp.velmero.core.data.models.CreditCardModel

interface CreditCardSelectListener {
    fun onCardSelected(creditCard: CreditCardModel, position: Int)
    fun onPositionSelected(position: Int)
}

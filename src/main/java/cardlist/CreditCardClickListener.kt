/*
 * Turns a click on a card row into a call on the holder's listener. It passes the card and the
 * position, both fixed when the listener was built.
 */
package cardlist

import android.view.View
import jp.velmero.core.data.models.CreditCardModel

class CreditCardClickListener(
    private val holder: CardListHolder,
    private val creditCard: CreditCardModel,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.listener.onCardSelected(creditCard, position)
    }
}

/*
 * Click handler that posts the SELECT_CARD_TYPE step name to the shared view model's errorEvent.
 */
package app.card.issuance

import android.view.View
import navigation.flow.CardOptionStep

class SelectCardTypeClickAction(
    private val fragment: RealCardOptionFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.viewModel.errorEvent.postValue(CardOptionStep.SELECT_CARD_TYPE.name)
    }
}

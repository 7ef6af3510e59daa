/*
 * A function object that, given a card model, marks the view model's card as loaded and stores
 * that model in its card state.
 */
package app.identify

import jp.velmero.core.data.models.local.UltraCardModel

class CardModelObserver(private val viewModel: IdentifyViewModel) : (UltraCardModel) -> Unit {
    override fun invoke(cardModel: UltraCardModel) {
        viewModel.apply {
            cardLoaded.value = true
            cardState.value = cardModel
        }
    }
}

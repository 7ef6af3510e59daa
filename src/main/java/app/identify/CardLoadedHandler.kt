/*
 * Applies a returned card by posting true to loadingState and the card itself to cardState.
 */
package app.identify

import jp.velmero.core.data.models.local.UltraCardModel

class CardLoadedHandler(private val viewModel: IdentifyViewModel) : (UltraCardModel) -> Unit {
    override fun invoke(card: UltraCardModel) {
        viewModel.loadingState.postValue(true)
        viewModel.cardState.postValue(card)
    }
}

/*
 * Success handler that raises cardLoadedEvents before storing the model; setting value directly
 * needs the main thread.
 */
package app.dorvotor

import jp.velmero.core.data.models.local.UltraCardModel

class CardLoadingSetter(private val viewModel: DorvoTorViewModel) : (UltraCardModel) -> Unit {
    override fun invoke(model: UltraCardModel) {
        viewModel.cardLoadedEvents.value = true
        viewModel.cardLiveData.value = model
    }
}

/*
 * Stores a fetched card model with postValue, so it may run off the main thread.
 */
package app.dorvotor

import jp.velmero.core.data.models.local.UltraCardModel

class CardModelPoster(private val viewModel: DorvoTorViewModel) : (UltraCardModel) -> Unit {
    override fun invoke(model: UltraCardModel) {
        viewModel.cardLiveData.postValue(model)
    }
}

/*
 * Success handler for CardRegisterRequest that flags cardRegisteredLiveData, then stores the
 * model; it uses value, so it runs on the main thread.
 */
package app.dorvotor

import jp.velmero.core.data.models.local.UltraCardModel

class CardLoadingSetterB(private val viewModel: DorvoTorViewModel) : (UltraCardModel) -> Unit {
    override fun invoke(model: UltraCardModel) {
        viewModel.cardRegisteredLiveData.value = true
        viewModel.cardLiveData.value = model
    }
}

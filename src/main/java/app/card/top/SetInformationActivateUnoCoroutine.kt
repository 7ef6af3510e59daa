/*
 * Emits the given response model to the view model's koUserEvents, suspending until emit
 * completes.
 */
package app.card.top

import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import jp.velmero.feature.main.top.CardViewModel

class SetInformationActivateUnoCoroutine(
    private val viewModel: CardViewModel,
    private val model: InformationActiveUnoResponseModel
) {
    suspend fun run() {
        viewModel.koUserEvents.emit(model)
    }
}

/*
 * Submits chain's value, the view model's cardId and a possibly null mosaic through
 * telsaVoRepository; the resulting single, scheduled via schedulerProvider and tied to
 * viewModel.loading, goes to bd.a_2.a with ErrorHandler and CardModelHandler's handler.
 */
package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.models.card.Gender

class ValidatedRequestFactory(
    private val viewModel: IdentifyViewModel, val mosaic: String?, private val chain: Gender
) {
    val request = fun(): Any {
        return bd.a_2.a(
            viewModel.telsaVoRepository.submitCardSetting(chain.value, viewModel.cardId, mosaic)
                .subscribeAndObserveSingle(viewModel.schedulerProvider)
                .bindLiveData(viewModel.loading),
            ErrorHandler(viewModel), CardModelHandler(viewModel).handler
        )
    }
}

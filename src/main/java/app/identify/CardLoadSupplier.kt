/*
 * Fetches a card using the given id together with the loaded card's id, and mirrors the in-flight
 * state into loading. Failures go to ErrorHandler2, and results go to ModelUpdateHandler without a
 * retry.
 */
package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class CardLoadSupplier(private val cardId: String, private val viewModel: IdentifyViewModel) : () -> Any {
    override fun invoke(): Any {
        val result = viewModel.telsaVoRepository.fetchCard(viewModel.getCardId(), cardId)
        return result.subscribeAndObserveSingle(viewModel.schedulerProvider).bindLiveData(viewModel.loading)
            .subscribeSingle(ErrorHandler2(viewModel), ModelUpdateHandler(cardId, viewModel, retryOnError = false))
    }
}

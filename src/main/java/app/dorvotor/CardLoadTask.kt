package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Task to load a card for the given order number and email.
 *
 * @param viewModel The view model of the campaign card flow.
 * @param orderNo The order number of the card.
 * @param email The email address used for the request.
 */
class CardLoadTask (private val viewModel: DorvoTorViewModel, private val orderNo: String,
                    private val email: String) : () -> Disposable {
    /**
     * Sends the request, binds the loading state and handles the result.
     */
    override fun invoke(): Disposable {
        // Success is handled by UltraCardStatusConsumer, which posts its values, and failure goes
        // to apiErrors.
        return viewModel.dorvoTorRepository.requestCardIssue(orderNo, email)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(CardLoadErrorConsumer(viewModel), UltraCardStatusConsumer(viewModel))
    }
}

/*
 * Deferred activation call: invoking it sends the card number and the second part of
 * AppSettings.keyAndSalt to the repository, binds the loading flag, and routes failure and success
 * to the view model's handlers.
 */
package app.linkcard

import app.config.AppSettings
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class ActivationRequest(
    private val viewModel: LinkCardViewModel,
    private val cardNumber: String
) : () -> Any? {
    override operator fun invoke() = viewModel.linkCardRepository.activate(
        cardNumber = cardNumber,
        pin = AppSettings.keyAndSalt?.second ?: ""
    ).subscribeAndObserveSingle(viewModel.baseSchedulerProvider).bindLiveData(viewModel.loading).subscribeSingle(
        LinkCardErrorHandler(viewModel),
        ActivationSuccessHandler(viewModel)
    )
}

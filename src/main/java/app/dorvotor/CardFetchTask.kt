package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.models.card.Gender
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Sends the birthday update request for the current card.
 *
 * @property viewModel The ViewModel instance providing required dependencies.
 */
class CardFetchTask(private val viewModel: DorvoTorViewModel, private val email: String, private val agreeTerms: Gender) : () -> Disposable {

    /**
     * Executes the request with the current card id and binds the loading state.
     */

    override fun invoke(): Disposable {
        // Read at each run, so a repeated request uses the current card id.
        val cardId = viewModel.getCardId()
        // Success goes to UltraCardLaunchConsumer and failure to apiErrors.
        return viewModel.dorvoTorRepository.updateCardBirthday(agreeTerms.value, cardId, email)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(CardFetchErrorConsumer(viewModel), UltraCardLaunchConsumer(viewModel))
    }

}

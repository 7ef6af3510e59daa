package app.dorvotor

import jp.velmero.core.data.models.local.UltraCardModel

/**
 * Handles the successful email request for the ultra card.
 *
 * Updates the card, marks the email as verified and hands the email to the timer repository.
 *
 * @property viewModel The ViewModel to update with the card and timer state.
 * @property email The email address used for verification.
 */
class UltraCardEmailConsumer(private val viewModel: DorvoTorViewModel, private val email: String) : (Any) -> Unit {

    /**
     * Called when the request succeeds.
     *
     * @param any The raw response object, expected to be [UltraCardModel].
     */
    override fun invoke(any: Any) {
        // A wrong type throws here, so no verified event is sent and no timer starts.
        viewModel.cardLiveData.value = any as UltraCardModel
        viewModel.emailVerifiedEvents.value = true
        // The timer starts only after the card and the verified event are set.
        viewModel.timerCountdownRepository.saveEmail(email)
    }
}

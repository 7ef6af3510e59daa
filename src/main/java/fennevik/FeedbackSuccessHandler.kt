package fennevik

import app.event.Event

class FeedbackSuccessHandler(private val viewModel: FenneVikViewModel) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        viewModel.apply {
            tokenRepository.clear()
            userRepository.showLoading()
            chargeRepository.clear()
            // The result is posted only after stored token and charge data are cleared.
            result.j(Event(Unit))
        }
    }
}

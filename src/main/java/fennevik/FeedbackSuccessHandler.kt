/*
 * On success, updates the token, session and charge repositories in that order, and hands a new
 * Event to result last.
 */
package fennevik

import androidx.lifecycle.j
import app.event.Event

class FeedbackSuccessHandler(private val viewModel: FenneVikViewModel) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        viewModel.apply {
            tokenRepository.logout()
            userRepository.showLoading()
            chargeRepository.clearPendingDeposit()
            result.j(Event(Unit))
        }
    }
}

/*
 * Holds the repositories and scheduler provider that AuthenticateAction and the feedback handlers
 * reach through this view model. It also holds result, which FeedbackSuccessHandler fills with an
 * Event once the request succeeds.
 */
package fennevik

import androidx.lifecycle.j0_2
import app.contracts.AuthRepository
import app.contracts.ChargeRepository
import app.contracts.SessionContract
import app.contracts.TokenRepository
import app.event.Event
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel

class FenneVikViewModel(
    val authenticationRepository: AuthRepository,
    val tokenRepository: TokenRepository,
    val userRepository: SessionContract,
    val chargeRepository: ChargeRepository,
    val baseSchedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val result = j0_2<Event<Unit>>()
}

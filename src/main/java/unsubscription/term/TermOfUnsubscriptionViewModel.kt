/*
 * Holds the repository and scheduler provider that SubscriptionFactory uses, plus the two holders
 * that receive its results.
 */
package unsubscription.term

import androidx.lifecycle.j0_2
import app.contracts.AuthRepository
import app.event.Event
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.UnsubscriptionState

class TermOfUnsubscriptionViewModel(
  val authenticationRepository: AuthRepository,
  val baseSchedulerProvider: SchedulerProvider
) : BaseViewModel() {
  /**
   * Each result is wrapped in an Event.
   */
  val validationState = j0_2<Event<UnsubscriptionState.Validation>>()
  val invalidationState = j0_2<Event<UnsubscriptionState.Invalidation>>()
}

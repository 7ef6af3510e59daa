/*
 * Builds the request for the unsubscription state and routes its outcome into the view model. Each
 * invoke runs the repository call on the view model's schedulers and binds viewModel.loading to
 * it. A Validation result goes into validationState and an Invalidation result into
 * invalidationState, each wrapped in a new Event; errors go to apiErrors. The caller owns the
 * returned Disposable.
 */
package unsubscription.term

import androidx.lifecycle.j
import app.event.Event
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.UnsubscriptionState

class SubscriptionFactory(private val viewModel: TermOfUnsubscriptionViewModel) : () -> Disposable {
  override fun invoke(): Disposable {
    return viewModel.authenticationRepository.getUnsubscriptionState().map { it as UnsubscriptionState }
      .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
      .bindLoadingLiveData(viewModel.loading)
      .subscribeSingle(
          onError = { viewModel.apiErrors.j(it) },
          onSuccess = {
            when (it) {
              is UnsubscriptionState.Invalidation -> viewModel.invalidationState.j(Event(it))
              is UnsubscriptionState.Validation -> viewModel.validationState.j(Event(it))
            }
          }
      )
  }

}

/*
 * When invoked, starts the withdraw-and-unsubscribe request with the email, or with null if the
 * email is blank or whitespace. It applies the view model's scheduler provider and loading
 * binding, then sends failure to FeedbackErrorHandler and success to FeedbackSuccessHandler. The
 * returned Disposable lets the caller cancel the request.
 */
package fennevik

import app.observe.subscribeSingle
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable

class AuthenticateAction(private val viewModel: FenneVikViewModel, private val email: String?) : () -> Disposable {

    override fun invoke(): Disposable {
        return viewModel.run {
            authenticationRepository
                    .withdrawAndUnsubscribe(email?.takeIf { it.isNotBlank() })
                    .subscribeAndObserveSingle(baseSchedulerProvider)
                    .bindLoadingLiveData(loading)
                    .subscribeSingle(
                        FeedbackErrorHandler(this),
                        FeedbackSuccessHandler(this)
                    )
        }
    }
}

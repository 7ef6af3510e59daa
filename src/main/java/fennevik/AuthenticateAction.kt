package fennevik

import app.observe.subscribeSingle
import app.rx.bindLoadingLiveData
import app.rx.subscribeAndObserve

class AuthenticateAction(private val viewModel: FenneVikViewModel, private val email: String?) : () -> Any {

    override fun invoke(): Any {
        return viewModel.run {
            // A blank or whitespace-only email is sent as null rather than as text; loading is
            // bound to this call.
            authenticationRepository
                    .unsubscribe(email?.takeIf { it.isNotBlank() })
                    .subscribeAndObserve(baseSchedulerProvider)
                    .bindLoadingLiveData(loading)
                    .subscribeSingle(
                        FeedbackErrorHandler(this),
                        FeedbackSuccessHandler(this)
                    )
        }
    }
}

/*
 * Each call starts a fresh auth status request on the view model's schedulers, with its loading
 * flag bound. Failures go to apiErrors through AuthFlowErrorHandler, and responses go to
 * registerResult through AuthFlowResultHandler.
 */
package app.register

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class AuthFlowSubscriptionFactory(private val viewModel: RegisterViewModel) : () -> Disposable {
    override fun invoke(): Disposable = with(viewModel) {
        authRepo.getAuthStatus()
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeBy(
                AuthFlowErrorHandler(this),
                AuthFlowResultHandler(this)
            )
    }
}

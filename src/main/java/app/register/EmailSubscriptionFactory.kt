package app.register

import app.util.bindLiveData
import app.util.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Each call verifies the given email anew. Success reaches userUpdateResult and failure reaches
 * apiErrors.
 */
class EmailSubscriptionFactory(private val viewModel: RegisterViewModel, private val email: String) : () -> Disposable {
    override fun invoke(): Disposable = with(viewModel) {
        authRepo.verifyEmail(email)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeBy(
                UserErrorHandler(this),
                UserResultHandler(this)
            )
    }
}

package app.register

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Each call verifies the given SMS code (held in email) anew. Success reaches userUpdateResult and failure reaches
 * apiErrors.
 */
class EmailSubscriptionFactory(private val viewModel: RegisterViewModel, private val email: String) : () -> Disposable {
    override fun invoke(): Disposable = with(viewModel) {
        authRepo.verifyCode(email)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeBy(
                UserErrorHandler(this),
                UserResultHandler(this)
            )
    }
}

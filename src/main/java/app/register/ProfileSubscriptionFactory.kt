/*
 * Each call checks login status through authRepo, sending failures to apiErrors and responses to
 * smsResult. Unlike the other factories here, it binds no loading flag, so loading is left
 * unchanged by this request.
 */
package app.register

import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class ProfileSubscriptionFactory(private val viewModel: RegisterViewModel) : () -> Disposable {
    override fun invoke(): Disposable = with(viewModel) {
        authRepo.checkLoginStatus()
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .subscribeBy(
                ProfileErrorHandler(this),
                ProfileResultHandler(this)
            )
    }
}

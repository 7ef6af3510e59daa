/*
 * Each call sends a fresh SMS registration request with loading bound. Failures go to apiErrors
 * through SmsErrorHandler, and success goes to SmsResultHandler, which restarts the countdown.
 */
package app.register

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class SmsSubscriptionFactory(private val viewModel: RegisterViewModel) : () -> Disposable {
    override fun invoke(): Disposable = with(viewModel) {
        smsRepo.registrationRequest()
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeBy(
                SmsErrorHandler(this),
                SmsResultHandler(this)
            )
    }
}

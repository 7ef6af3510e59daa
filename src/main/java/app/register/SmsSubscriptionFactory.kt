package app.register

import app.util.bindLiveData
import app.util.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Each call sends a new SMS request; on success, SmsResultHandler restarts the countdown.
 */
class SmsSubscriptionFactory(private val viewModel: RegisterViewModel) : () -> Disposable {
    override fun invoke(): Disposable = with(viewModel) {
        smsRepo.requestSms()
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeBy(
                SmsErrorHandler(this),
                SmsResultHandler(this)
            )
    }
}

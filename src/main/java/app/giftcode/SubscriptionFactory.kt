/*
 * Builds an Rx subscription that deposits one gift code, starting a new request on each invoke.
 * The request runs on the view model's schedulers and drives its loading state. Failures go to
 * apiErrors and the returned model goes to giftCode.
 */
package app.giftcode

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

internal class SubscriptionFactory(
    private val viewModel: GiftCodeViewModel,
    private val code: String
) : (() -> Disposable) {
    override fun invoke(): Disposable {
        return viewModel.chargeRepository.depositGiftCode(code)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeBy(
                { response ->
                    viewModel.apiErrors.value = response
                },
                { viewModel.giftCode.value = it }
            )

    }
}

package giftcode

import app.observe.bindLoadingLiveData
import app.observe.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class MaintenanceStatusSource(
    private val owner: GiftcodeViewModel,
) : () -> Disposable {
    /**
     * Loading is bound while the request runs; failures go to apiErrors and results to
     * giftcodeState.
     */
    override fun invoke() = subscribeAndObserveSingle(owner.chargeRepository.getChargeStatus(), owner.baseSchedulerProvider)
        .bindLoadingLiveData(owner.loading)
        .subscribeBy(onError = ErrorMessageHandler(owner), onSuccess = ChargeStatusObserver(owner))
}

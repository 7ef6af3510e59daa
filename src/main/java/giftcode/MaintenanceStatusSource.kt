/*
 * Builds the charge-status request: subscribeAndObserveSingle applies the view model's schedulers,
 * owner.loading is bound through bindLoadingLiveData, and the outcome goes to ChargeStatusObserver
 * or ErrorMessageHandler.
 */
package giftcode

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class MaintenanceStatusSource(
    private val owner: GiftcodeViewModel,
) : () -> Disposable {
    override fun invoke() = owner.chargeRepository.getChargeStatus().subscribeAndObserveSingle(owner.baseSchedulerProvider)
        .bindLoadingLiveData(owner.loading)
        .subscribeBy(onError = ErrorMessageHandler(owner), onSuccess = ChargeStatusObserver(owner))
}

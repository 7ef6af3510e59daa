/*
 * Requests the deposit limit from chargeRepository on the provider's schedulers, with
 * owner.loading bound. The response goes to DepositLimitHandler and failures go to
 * DepositLimitErrorHandler. Returns the Disposable.
 */
package charge.payeasy

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class LoadDepositLimit(val owner: ChargePayeasyViewModel) : () -> Disposable {


    override fun invoke(): Disposable {
        return owner.chargeRepository.getDepositLimit()
            .subscribeAndObserveSingle(owner.baseSchedulerProvider)
            .bindLiveData(owner.loading).subscribeSingle(
            DepositLimitErrorHandler(owner),
            DepositLimitHandler(owner))
    }
}

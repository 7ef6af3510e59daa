/*
 * Cancels a credit-card deposit for one transaction id each time it is invoked, and returns the
 * Disposable that the caller must keep to stop the request. Loading is bound to owner.loading.
 * Failures go to PayEasyErrorReporter, and success goes to ChargeCompleteHandler.
 */
package charge.payeasy

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import app.common.Constants
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CancelDepositAction(val owner: ChargePayeasyViewModel, val transactionId: String) : () -> Disposable {
    override fun invoke(): Disposable {
        // Only the success signal waits Constants.SETTING_DELAY milliseconds, because RxJava 2's
        // Single.delay(time, unit) passes an error through at once.
        val single =  owner.chargeRepository.cancelCreditCardDeposit( transactionId )
            .delay(Constants.SETTING_DELAY, TimeUnit.MILLISECONDS)
        return single.subscribeAndObserveSingle(owner.baseSchedulerProvider)
            .bindLoadingLiveData(owner.loading).subscribeSingle(
            PayEasyErrorReporter(owner),
            ChargeCompleteHandler(owner))
    }
}

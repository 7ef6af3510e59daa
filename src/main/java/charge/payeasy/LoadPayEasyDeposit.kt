/*
 * Starts a PayEasy deposit for amount and orderId and returns its Disposable. Errors go to
 * PayEasyDepositErrorHandler. orderId is also passed as the success handler's paymentMethod, so it
 * decides which step comes next.
 */
package charge.payeasy

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class LoadPayEasyDeposit(val owner: ChargePayeasyViewModel, val amount: Long, val orderId: String) : () -> Disposable {
    override fun invoke(): Disposable {
        return owner.chargeRepository.depositPayEasy(amount, orderId)
            .subscribeAndObserveSingle(owner.baseSchedulerProvider)
            .bindLiveData(owner.loading).subscribeSingle(
            PayEasyDepositErrorHandler(owner),
            PayEasyDepositHandler(owner, orderId))
    }
}

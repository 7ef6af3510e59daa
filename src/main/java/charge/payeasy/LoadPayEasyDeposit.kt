package charge.payeasy

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadPayEasyDeposit(val owner: ChargePayeasyViewModel, val amount: Long, val orderId: String) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        // Loading is bound while the request runs; on success PayEasyDepositHandler stores the
        // deposit and picks the next step.
        return subscribeSingle(owner.chargeRepository.requestPayEasyDeposit(amount, orderId)
            .subscribeAndObserveSingle(owner.baseSchedulerProvider)
            .bindLiveData(owner.loading),
            PayEasyDepositErrorHandler(owner),
            PayEasyDepositHandler(owner, orderId))
    }
}

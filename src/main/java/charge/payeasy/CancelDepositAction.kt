package charge.payeasy

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import java.util.concurrent.TimeUnit

class CancelDepositAction(val owner: ChargePayeasyViewModel, val transactionId: String) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        val single =  owner.chargeRepository.cancelDeposit( transactionId )
            .b(TimeUnit.MILLISECONDS)
        // Loading is bound while the cancel runs; failures go to apiErrors, and success emits
        // chargeCompleted without reading the response.
        return subscribeSingle(single.subscribeAndObserveSingle(owner.baseSchedulerProvider)
            .bindLoadingLiveData(owner.loading),
            PayEasyErrorReporter(owner),
            ChargeCompleteHandler(owner))
    }
}

package charge.payeasy

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadDepositLimit(val owner: ChargePayeasyViewModel) : kotlin.jvm.functions.Function0<Any?> {


    override fun invoke(): Any? {
        // Loading is bound while the limit request runs; errors go to apiErrors and results to
        // depositLimit.
        return subscribeSingle(owner.chargeRepository.getDepositLimit()
            .subscribeAndObserveSingle(owner.baseSchedulerProvider)
            .bindLiveData(owner.loading),
            DepositLimitErrorHandler(owner),
            DepositLimitHandler(owner))
    }
}

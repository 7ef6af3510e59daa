package charge.payeasy

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadBalance(val owner: ChargePayeasyViewModel) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        // The balance comes from loadCards; results go to balance and errors to apiErrors.
        return subscribeSingle(owner.unoRepository.loadCards()
            .subscribeAndObserveSingle(owner.baseSchedulerProvider)
            .bindLiveData(owner.loading), BalanceErrorHandler(owner)
            , BalanceHandler(owner))
    }
}

package charge.payeasy

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadConstantConfig(val owner: ChargePayeasyViewModel) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        // The config is read from userRepository.observeState(); errors go to apiErrors and values
        // to constantConfig.
        return subscribeSingle(owner.userRepository.observeState()
            .subscribeAndObserveSingle(owner.baseSchedulerProvider)
            .bindLiveData(owner.loading),
            ConstantConfigErrorHandler(owner), ConstantConfigHandler(owner))
    }


}

package app.charge.bratenex

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

/**
 * Loading is bound before subscribing; errors and the user model go to the two callbacks.
 */
class ChargeLoadJob(private val owner: BratenexChargeVM) : () -> jc.b_2 {
    override fun invoke(): jc.b_2 {
        return owner.settingRepo.getProfile().subscribeAndObserveSingle(owner.baseSchedulerProvider).bindLoadingLiveData(
            owner.loading
        ).subscribeSingle(ChargeErrorHandler(owner), UserModelSetter(owner))
    }
}

package app.charge.bratenex

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

/**
 * Loading is bound before subscribing; errors and the user model go to the two callbacks.
 */
class ChargeLoadJob(private val owner: BratenexChargeVM) : () -> Any {
    override fun invoke(): Any {
        return owner.bratenexRepository.getUser().subscribeAndObserveSingle(owner.schedulerProvider).bindLoadingLiveData(
            owner.loading
        ).subscribeSingle(ChargeErrorHandler(owner), UserModelSetter(owner))
    }
}

/*
 * Fetches the profile through settingRepo, using the owner's schedulers and loading flag. On
 * success, UserModelSetter puts the result in mutableEligibility; on failure, ChargeErrorHandler
 * puts the error in apiErrors.
 */
package app.charge.bratenex

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class ChargeLoadJob(private val owner: BratenexChargeVM) : () -> Disposable {
    override fun invoke(): Disposable {
        return owner.settingRepo.getProfile().subscribeAndObserveSingle(owner.baseSchedulerProvider).bindLoadingLiveData(
            owner.loading
        ).subscribeSingle(ChargeErrorHandler(owner), UserModelSetter(owner))
    }
}

/*
 * When invoked, sends the stored value to settingRepo.verifyPhoneOtp, applies the view model's
 * schedulers and loading binding, and subscribes with ProfileErrorForwarderI and
 * ProfileUpdateHandler as the success handler. It returns the Disposable, which the caller owns
 * and must dispose.
 */
package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Lightweight function object that performs the profile flow
 */
class ProfileFlowProvider(
    private val viewModel: SettingAccountVM,
    private val value: String
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return viewModel.run {
            settingRepo.verifyPhoneOtp(value)
                .subscribeAndObserveSingle(baseSchedulerProvider)
                .bindLoadingLiveData(loading)
                .subscribeSingle(
                    ProfileErrorForwarderI(this),
                    ProfileUpdateHandler(this)
                )
        }
    }
}

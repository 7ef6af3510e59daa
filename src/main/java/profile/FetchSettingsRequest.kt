/*
 * Sends settingsSource through submitVerification when invoked and returns the subscription's
 * Disposable; the first handler stores failures in apiErrors, and the second stores the result in
 * logoutResult.
 */
package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable
import profile2.ChangePassWordBody

class FetchSettingsRequest(val viewModel: SettingAccountVM, val settingsSource: ChangePassWordBody) : () -> Disposable{

    /**
     * Each call subscribes anew, so invoking twice sends two requests.
     */
    override fun invoke(): Disposable =
           viewModel.settingRepo.submitVerification(settingsSource).subscribeAndObserveSingle(viewModel.baseSchedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.value = it
            }) {
                viewModel.logoutResult.value = it
            }
}

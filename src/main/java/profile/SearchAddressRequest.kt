package profile

import app.config.AppSettings
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class SearchAddressRequest(val zipCode: String, val viewModel: SettingAccountVM) : () -> Disposable{
    val silent = false

    override fun invoke(): Disposable =
            viewModel.settingRepo.changeEmail(zipCode).subscribeAndObserveSingle(viewModel.baseSchedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.value = it
            }) {
                // silent is always false, so saveResult always gets the result. The if guards only
                // that call, and AppSettings.email is set on every success.
                if (!silent)
                viewModel.saveResult.value = it
                AppSettings.email = zipCode
            }
}

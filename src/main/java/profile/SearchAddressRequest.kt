package profile

import app.config.AppSettings
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class SearchAddressRequest(val zipCode: String, val viewModel: SettingAccountVM) : () -> Any{
    val silent = false

    override fun invoke(): Any =
            subscribeAndObserveSingle(viewModel.settingRepo.updateEmail(zipCode), viewModel.schedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.j(it)
            }) {
                // silent is always false, so sexResult always gets the result. The if guards only
                // that call, and AppSettings.email is set on every success.
                if (!silent)
                viewModel.sexResult.j(it)
                AppSettings.email = zipCode
            }
}

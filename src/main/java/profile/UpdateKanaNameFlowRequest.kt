package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class UpdateKanaNameFlowRequest(val viewModel: SettingAccountVM, private val  firstNameArg: String, private val lastNameArg: String, private val kanaArg: String) : () -> Any{

    /**
     * Goes through authRepo, not settingRepo, and leaves the cached user unchanged. Success lands
     * on mailResult.
     */
    override fun invoke(): Any =
        subscribeAndObserveSingle(viewModel.authRepo.updateKanaNameFlow(firstNameArg, lastNameArg, kanaArg), viewModel.schedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.j(it)
            }) {
                viewModel.mailResult.j(it)
            }
}

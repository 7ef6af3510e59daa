/*
 * Passes the two name arguments and the kana argument to authRepo.changePhoneNumber when invoked,
 * storing failures in apiErrors and the result in mailResult.
 */
package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class UpdateKanaNameFlowRequest(val viewModel: SettingAccountVM, private val  firstNameArg: String, private val lastNameArg: String, private val kanaArg: String) : () -> Disposable{

    /**
     * No cached user field changes on success; only mailResult is set.
     */
    override fun invoke(): Disposable =
        viewModel.authRepo.changePhoneNumber(firstNameArg, lastNameArg, kanaArg).subscribeAndObserveSingle(viewModel.baseSchedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.value = it
            }) {
                viewModel.mailResult.value = it
            }
}

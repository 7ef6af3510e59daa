/*
 * Sends the device token through authRepo.registerDeviceToken while the loading state is bound. On
 * success it calls showLoading on the session, logs out through tokenRepo and publishes the
 * response to authResult. On error only apiErrors is set, and no logout step runs.
 */
package app.account

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class LogoutFlow(private val viewModel: AccountViewModel, private val deviceToken: String) : () -> Disposable {
    override fun invoke() = viewModel.run {
        authRepo.registerDeviceToken(deviceToken).subscribeAndObserveSingle(baseSchedulerProvider).bindLoadingLiveData(loading).subscribeSingle(onError = { error ->
            apiErrors.setValue(error)
        }, onSuccess = { response ->
            userRepository.showLoading()
            tokenRepo.logout()
            authResult.setValue(response)
        })
    }
}

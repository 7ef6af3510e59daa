package app.account

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LogoutFlow(private val viewModel: AccountViewModel, private val deviceToken: String) : () -> Any {
    override fun invoke() = viewModel.run {
        // Session data is cleared only on success; on failure the token stays and only apiErrors
        // changes.
        authRepo.logout(deviceToken).subscribeAndObserveSingle(baseSchedulerProvider).bindLoadingLiveData(loading).subscribeSingle(errorHandler = { error ->
            apiErrors.j(error)
        }, resultHandler = { response ->
            userRepository.showLoading()
            tokenRepo.clearToken()
            authResult.j(response)
        })
    }
}

package app.account

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadUserFlow(private val viewModel: AccountViewModel) : () -> Any {
    override fun invoke() = viewModel.run {
        // Not bound to loading, so this refresh runs without touching the loading state.
        settingRepo.fetchSettings().subscribeAndObserveSingle(baseSchedulerProvider).subscribeSingle(errorHandler = { error ->
            apiErrors.j(error)
        }, resultHandler = { result ->
            userRepository.user = result
            userRepository.token = result.email
            currentUser.j(result)
        })
    }
}

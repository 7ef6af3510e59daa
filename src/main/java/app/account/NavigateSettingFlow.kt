package app.account

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class NavigateSettingFlow(private val viewModel: AccountViewModel, private val goTo: String) : () -> Any {
    override fun invoke() = viewModel.run {
        // goToEvent is sent only after the session and currentUser are updated, and never on
        // failure.
        settingRepo.fetchSettings().subscribeAndObserveSingle(baseSchedulerProvider).bindLoadingLiveData(loading).subscribeSingle(errorHandler = { error ->
            apiErrors.j(error)
        }, resultHandler = { settings ->
            userRepository.user = settings
            userRepository.token = settings.email
            currentUser.j(settings)
            goToEvent.j(goTo)
        })
    }
}

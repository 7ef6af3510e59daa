/*
 * Refreshes the profile before a settings navigation, with the loading state bound. It stores the
 * profile as the session user, stores its email as the token and publishes it to currentUser, and
 * only then emits the destination name on goToEvent. On error the destination is never emitted.
 */
package app.account

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class NavigateSettingFlow(private val viewModel: AccountViewModel, private val goTo: String) : () -> Disposable {
    override fun invoke() = viewModel.run {
        settingRepo.getProfile().subscribeAndObserveSingle(baseSchedulerProvider).bindLoadingLiveData(loading).subscribeSingle(onError = { error ->
            apiErrors.setValue(error)
        }, onSuccess = { settings ->
            userRepository.setUser(settings)
            userRepository.setToken(settings.email)
            currentUser.setValue(settings)
            goToEvent.setValue(goTo)
        })
    }
}

/*
 * Fetches the profile through settingRepo on the view model's schedulers, then stores it as the
 * session user, stores its email as the session token and publishes it to currentUser. Errors go
 * to apiErrors, and the loading state is not bound.
 */
package app.account

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class LoadUserFlow(private val viewModel: AccountViewModel) : () -> Disposable {
    override fun invoke() = viewModel.run {
        settingRepo.getProfile().subscribeAndObserveSingle(baseSchedulerProvider).subscribeSingle(onError = { error ->
            apiErrors.setValue(error)
        }, onSuccess = { result ->
            userRepository.setUser(result)
            userRepository.setToken(result.email)
            currentUser.setValue(result)
        })
    }
}

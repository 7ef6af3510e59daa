/*
 * Repeats a login with stored credentials through the auth repository, using the view model's
 * schedulers and binding its loading state for the call. Failures go to the view model's API
 * errors, and success publishes the response and moves to code confirmation.
 */
package app.auth.verify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import jp.velmero.core.data.models.LoginInfoModel
import io.reactivex.disposables.Disposable

class LoginRetryAction(
    private val viewModel: LoginViewModel,
    private val loginInfo: LoginInfoModel
) : () -> Disposable {

    override fun invoke(): Disposable {
        // Credential fields that are null are sent as empty strings.
        return viewModel.authRepository.login(
            loginInfo.phoneOrEmail.orEmpty(),
            loginInfo.password.orEmpty(),
            loginInfo.deviceToken.orEmpty(),
            loginInfo.deviceType.orEmpty()
        )
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
                onError = ViewModelErrorHandler(viewModel),
                onSuccess = CodeSentHandler(viewModel)
            )
    }
}

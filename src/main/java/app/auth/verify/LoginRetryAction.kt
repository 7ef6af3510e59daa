package app.auth.verify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import jp.velmero.core.data.models.LoginInfoModel
import oc.e_2

/**
 * Retries login with saved info through the auth repository.
 */
class LoginRetryAction(
    private val viewModel: LoginViewModel,
    private val loginInfo: LoginInfoModel
) : () -> e_2 {

    override fun invoke(): e_2 {
        // Null fields become empty strings; here the token comes before the type, the reverse of
        // buildLoginRequest.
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

package app.auth.resetpassword

import app.api.ApiResponse
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Like SendCodeRequest, but for resending by email and phone. Errors share apiErrors, while
 * results go to resendResult, so send and resend outcomes stay apart.
 */
class ResendCodeRequest(
    private val viewModel: ResetPasswordViewModel,
    private val email: String,
    private val phoneNumber: String
) : () -> Disposable {

    override fun invoke(): Disposable {
        return viewModel.authRepository.resendCode(email, phoneNumber)
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
            onError = { error ->
                viewModel.apiErrors.setValue(error)
            },
            onSuccess = { result: ApiResponse ->
                viewModel.resendResult.setValue(result)
            }
        )
    }
}

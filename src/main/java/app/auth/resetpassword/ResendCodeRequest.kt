package app.auth.resetpassword

import app.api.ApiResponse
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Like SendCodeRequest, but checks the reset-password code sent to the phone. Errors share
 * apiErrors, while results go to resendResult, so the two outcomes stay apart.
 */
class ResendCodeRequest(
    private val viewModel: ResetPasswordViewModel,
    private val phoneNumber: String,
    private val code: String
) : () -> Disposable {

    override fun invoke(): Disposable {
        return viewModel.authRepository.confirmPhoneNumber(phoneNumber, code)
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
            onError = { error ->
                viewModel.apiErrors.setValue(error)
            },
            onSuccess = { result: ApiResponse<Any> ->
                viewModel.resendResult.setValue(result)
            }
        )
    }
}

/*
 * Starts the request that sends a reset-password code, as a function object that returns its
 * Disposable so the caller owns cancellation. While the request runs it is bound to the view
 * model's loading LiveData; failures go to apiErrors and success goes to sendCodeResult.
 */
package app.auth.resetpassword

import app.api.ApiResponse
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class SendCodeRequest(
    private val viewModel: ResetPasswordViewModel,
    private val countryCode: String,
    private val phoneNumber: String,
    private val token: String,
    private val purpose: String,
) : () -> Disposable {

    /**
     * Each call issues a fresh request, so invoking twice sends the code twice.
     */
    override fun invoke(): Disposable {
        return viewModel.authRepository.resetPassword(countryCode, phoneNumber, token, purpose)
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
                onError = { error ->
                    viewModel.apiErrors.setValue(error)
                },
                onSuccess = { result: ApiResponse<Any> ->
                    viewModel.sendCodeResult.value = result
                }
            )
    }
}

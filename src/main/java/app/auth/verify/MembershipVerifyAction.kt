/*
 * Starts a code login with member number, birth date, postal code and passcode. The Single is
 * scheduled through viewModel.schedulerProvider and bound to viewModel.loading, and its token is
 * saved by LoginTokenSaver. Success goes to LoginSuccessHandler, which is given the member number,
 * and errors go to AuthErrorHandler.
 */
package app.auth.verify

import io.reactivex.disposables.Disposable
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class MembershipVerifyAction(
    private val viewModel: LoginViewModel,
    private val memberNumber: String,
    private val birthDate: String,
    private val postalCode: String,
    private val passcode: String
) : () -> Disposable {
    override fun invoke(): Disposable {
        return viewModel.authRepository.loginWithCode(memberNumber, birthDate, postalCode, passcode)
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .map(LoginTokenSaver)
            .subscribeSingle(
                onSuccess = LoginSuccessHandler(viewModel, memberNumber),
                onError = AuthErrorHandler(viewModel)
            )
    }
}

package app.auth.verify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class MembershipVerifyAction(
    private val viewModel: LoginViewModel,
    private val memberNumber: String,
    private val birthDate: String,
    private val postalCode: String,
    private val passcode: String
) : () -> Any {
    /**
     * Order matters. LoginTokenSaver stores the token before LoginSuccessHandler runs, and the
     * member number becomes the handler's phoneNumber, which is used as the title.
     */
    override fun invoke(): Any {
        return viewModel.authRepository.verifyMembership(memberNumber, birthDate, postalCode, passcode)
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.membershipLiveData)
            .map(LoginTokenSaver)
            .subscribeSingle(
                onSuccess = LoginSuccessHandler(viewModel, memberNumber),
                onError = AuthErrorHandler(viewModel)
            )
    }
}

package app.registration

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

/**
 * Builds the register call with these credentials. Progress is bound to viewModel.loading, errors
 * go to ErrorForwarder, and success goes to RegisterSuccessHandler with the same values.
 */
class RegisterRequestProvider(
    private val fragment: RegisterFragment2,
    private val phoneNumber: String,
    private val password: String,
    private val passwordConfirm: String,
    private val deviceToken: String
) : () -> Any {

    override fun invoke(): Any {
        val viewModel = fragment.getViewModel()
        return viewModel.authRepository.register(
            phoneNumber,
            password,
            passwordConfirm,
            deviceToken
        )
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
                ErrorForwarder(fragment),
                RegisterSuccessHandler(
                    fragment,
                    phoneNumber,
                    password,
                    passwordConfirm,
                    deviceToken
                )
            )
    }
}

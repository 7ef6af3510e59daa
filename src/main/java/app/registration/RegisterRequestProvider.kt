/*
 * Wraps one registration request as a function that returns its Disposable, so whoever invokes it
 * can dispose of the request. Successes go to RegisterSuccessHandler and errors go to
 * ErrorForwarder.
 */
package app.registration

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable

class RegisterRequestProvider(
    private val fragment: RegisterFragment2,
    private val phoneNumber: String,
    private val password: String,
    private val passwordConfirm: String,
    private val deviceToken: String
) : () -> Disposable {

    /**
     * The four values go to register in this order and are passed again to the success handler,
     * which stores them as the register info.
     */
    override fun invoke(): Disposable {
        val viewModel = fragment.viewModel
        return viewModel.authRepo.register(
            phoneNumber,
            password,
            passwordConfirm,
            deviceToken
        )
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            // register may succeed without a model; only a present model reaches the handler.
            .subscribe(
                { result -> result?.let(RegisterSuccessHandler(
                    fragment,
                    phoneNumber,
                    password,
                    passwordConfirm,
                    deviceToken
                )) },
                ErrorForwarder(fragment)
            )
    }
}

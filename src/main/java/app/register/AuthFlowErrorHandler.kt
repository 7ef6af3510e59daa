/*
 * Forwards any failure of the auth status request to the view model's apiErrors.
 */
package app.register

class AuthFlowErrorHandler(private val viewModel: RegisterViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.apiErrors.value = it
    }
}

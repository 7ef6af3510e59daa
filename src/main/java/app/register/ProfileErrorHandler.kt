/*
 * Forwards a failed login status check to the view model's apiErrors.
 */
package app.register

class ProfileErrorHandler(private val viewModel: RegisterViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.apiErrors.value = it
    }
}

/*
 * Forwards a failed observeEvents request to the view model's apiErrors.
 */
package app.register

class RegisterErrorHandler(private val viewModel: RegisterViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.apiErrors.value = it
    }
}

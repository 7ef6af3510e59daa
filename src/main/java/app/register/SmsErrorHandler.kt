/*
 * Forwards a failed SMS registration request to the view model's apiErrors.
 */
package app.register

class SmsErrorHandler(private val viewModel: RegisterViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.apiErrors.value = it
    }
}

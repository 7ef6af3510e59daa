/*
 * Forwards a failed verifyCode request from EmailSubscriptionFactory to apiErrors.
 */
package app.register

class UserErrorHandler(private val viewModel: RegisterViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.apiErrors.value = it
    }
}

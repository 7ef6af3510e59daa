package app.auth.verify

class AuthErrorHandler(
    private val viewModel: LoginViewModel
) : (Throwable) -> Unit {
    /**
     * Passes every error, unfiltered, to the view model's apiErrors.
     */
    override fun invoke(t: Throwable) {
        viewModel.apiErrors.setValue(t)
    }
}

package app.auth.verify

class AuthErrorHandler(
    private val viewModel: LoginViewModel
) : (Throwable) -> Unit {
    /**
     * Passes every error, unfiltered, to the view model's errorEvents.
     */
    override fun invoke(t: Throwable) {
        viewModel.errorEvents.j(t)
    }
}

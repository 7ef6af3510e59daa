/*
 * Posts a failure into the view model's API errors LiveData for the screen to show.
 */
package app.auth.verify

class ViewModelErrorHandler(
    private val viewModel: LoginViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.apiErrors.value = throwable
    }
}

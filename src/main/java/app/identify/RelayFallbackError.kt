/*
 * Error handler that posts any throwable to the view model's apiErrors.
 */
package app.identify

class RelayFallbackError(private val viewModel: IdentifyViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.apiErrors.postValue(throwable)
    }
}

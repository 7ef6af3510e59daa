/*
 * Sets the view model's loading result to false on any error.
 */
package app.loading

class ErrorHandler(private val owner: LoadingViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        owner.loadingResult.value = false
    }
}

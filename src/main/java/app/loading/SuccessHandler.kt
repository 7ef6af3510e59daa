/*
 * Sets the view model's loading result to true on success, ignoring the value itself.
 */
package app.loading

class SuccessHandler(private val owner: LoadingViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        owner.loadingResult.value = true
    }
}

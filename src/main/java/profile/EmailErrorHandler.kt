/*
 * Publishes any request failure to the view model's apiErrors for observers.
 */
package profile

class EmailErrorHandler(
    private val viewModel: SettingAccountVM
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.apiErrors.value = it
    }
}

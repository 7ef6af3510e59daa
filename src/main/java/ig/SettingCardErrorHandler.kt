/*
 * Routes each subscription error into the view model's apiErrors for observers.
 */
package ig

class SettingCardErrorHandler(
        private val viewModel: SettingCardViewModel
    ) : (kotlin.Throwable) -> Unit {
        override fun invoke(t: kotlin.Throwable) {
            viewModel.apiErrors.setValue(t)
        }
    }

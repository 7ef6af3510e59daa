package profile

import app.api.ApiResponse
import app.config.AppSettings

/**
 * Handles the saved value response and updates AppSettings
 */
class SavedValueUpdater(
    private val viewModel: SettingAccountVM,
    private val value: String
) : Function1<ApiResponse, Unit> {

    override fun invoke(it: ApiResponse) {
        // On success the saved value goes to emailInput and AppSettings.phone, and the response
        // goes to addressResult.
        viewModel.emailInput.j(value)
        viewModel.addressResult.j(it)
        AppSettings.phone = value
    }
}

/*
 * On success, writes the submitted value to emailInput and AppSettings.phone and publishes the
 * response on addressResult, so the view model and stored setting agree.
 */
package profile

import app.api.ApiResponse
import app.config.AppSettings

/**
 * Handles the saved value response and updates AppSettings
 */
class SavedValueUpdater(
    private val viewModel: SettingAccountVM,
    private val value: String
) : Function1<ApiResponse<Any>, Unit> {

    override fun invoke(it: ApiResponse<Any>) {
        viewModel.emailInput.value = value
        viewModel.addressResult.value = it
        AppSettings.phone = value
    }
}

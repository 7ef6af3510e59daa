/*
 * On a successful response, copies emailInput's value into the loaded user's phoneNumber (skipped
 * if no user is loaded) and publishes the response on passwordResult.
 */
package profile

import app.api.ApiResponse

/**
 * Handles profile update success
 */
class ProfileUpdateHandler(private val viewModel: SettingAccountVM) : Function1<ApiResponse<Any>, Unit> {
    override fun invoke(result: ApiResponse<Any>) {
        with(viewModel) {
            userLiveData.value?.phoneNumber = emailInput.value
            passwordResult.value = result
        }
    }
}

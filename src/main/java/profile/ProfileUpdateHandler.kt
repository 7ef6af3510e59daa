package profile

import app.api.ApiResponse

/**
 * Handles profile update success
 */
class ProfileUpdateHandler(private val viewModel: SettingAccountVM) : Function1<ApiResponse, Unit> {
    override fun invoke(result: ApiResponse) {
        with(viewModel) {
            // Copies emailInput into the cached user's phoneNumber before publishing the result.
            // This is skipped when no user is loaded.
            userLiveData.d()?.phoneNumber = emailInput.d()
            passwordResult.j(result)
        }
    }
}

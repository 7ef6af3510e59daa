package app.register

import app.api.ApiResponse

/**
 * The profile update response is published on authResult, not registerResult.
 */
class RegisterResultHandler(private val viewModel: RegisterViewModel) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        viewModel.authResult.value = response
    }
}

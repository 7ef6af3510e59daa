package app.register

import app.api.ApiResponse

/**
 * The profile response is published on smsResult, which SMS-related observers also receive.
 */
class ProfileResultHandler(private val viewModel: RegisterViewModel) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        viewModel.smsResult.value = response
    }
}

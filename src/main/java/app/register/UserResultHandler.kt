package app.register

import app.api.ApiResponse

/**
 * The email verification response is published on userUpdateResult, not verifyResult.
 */
class UserResultHandler(private val viewModel: RegisterViewModel) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        viewModel.userUpdateResult.value = response
    }
}

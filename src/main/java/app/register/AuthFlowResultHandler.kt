package app.register

import app.api.ApiResponse

/**
 * The auth flow response is published on registerResult, not authResult.
 */
class AuthFlowResultHandler(private val viewModel: RegisterViewModel) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        viewModel.registerResult.value = response
    }
}

/*
 * Posts a successful auth status response to the view model's registerResult.
 */
package app.register

import app.api.ApiResponse

class AuthFlowResultHandler(private val viewModel: RegisterViewModel) : (ApiResponse<Any>) -> Unit {
    override fun invoke(response: ApiResponse<Any>) {
        viewModel.registerResult.value = response
    }
}

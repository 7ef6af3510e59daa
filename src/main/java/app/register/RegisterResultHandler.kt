/*
 * Posts the observeEvents response from LoginSubscriptionFactory to authResult.
 */
package app.register

import app.api.ApiResponse

class RegisterResultHandler(private val viewModel: RegisterViewModel) : (ApiResponse<Any>) -> Unit {
    override fun invoke(response: ApiResponse<Any>) {
        viewModel.authResult.value = response
    }
}

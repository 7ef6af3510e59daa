/*
 * Posts the login status response to smsResult, which is also exposed as cardIssuedEvent.
 */
package app.register

import app.api.ApiResponse

class ProfileResultHandler(private val viewModel: RegisterViewModel) : (ApiResponse<Any>) -> Unit {
    override fun invoke(response: ApiResponse<Any>) {
        viewModel.smsResult.value = response
    }
}

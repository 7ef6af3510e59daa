/*
 * Posts the verifyCode response from EmailSubscriptionFactory to userUpdateResult.
 */
package app.register

import app.api.ApiResponse

class UserResultHandler(private val viewModel: RegisterViewModel) : (ApiResponse<Any>) -> Unit {
    override fun invoke(response: ApiResponse<Any>) {
        viewModel.userUpdateResult.value = response
    }
}

/*
 * Publishes a successful login response as a one-shot SMS code event, then moves the flow to the
 * code confirmation step.
 */
package app.auth.verify

import app.api.ApiResponse
import navigation.flow.CardRegistrationStep

class CodeSentHandler(
    private val viewModel: LoginViewModel
) : (ApiResponse<Any>) -> Unit {

    override fun invoke(response: ApiResponse<Any>) {
        viewModel.smsCodeEvent.value = response
        viewModel.navigate(CardRegistrationStep.CONFIRM_CODE)
    }
}

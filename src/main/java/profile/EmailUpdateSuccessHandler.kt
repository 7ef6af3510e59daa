/*
 * After email verification succeeds, clears the stored email setting and the SMS timer. If a user
 * is loaded, it copies the entered address into that user and saves it through both repositories,
 * then publishes the response.
 */
package profile

import app.api.ApiResponse
import app.config.AppSettings

class EmailUpdateSuccessHandler(
    private val viewModel: SettingAccountVM
) : (ApiResponse<Any>) -> Unit {
    override fun invoke(it: ApiResponse<Any>) {
        AppSettings.email = ""
        viewModel.smsTimer.clear()
        viewModel.userLiveData.value?.apply {
            email = viewModel._emailLiveData.value
            viewModel.userRepository.setMessage(email)
            viewModel.timerCountdownRepository.saveEmail(email.orEmpty())
        }
        viewModel.emailResult.value = it
    }
}

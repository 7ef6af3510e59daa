/*
 * Handles a save response by calling startSmsTimer with 0 and then saving the email-change setting
 * key.
 */
package email.setting

import app.api.ApiResponse

class EmailChangeHandler(private val fragment: ConfirmSmsFragment) : (Any?) -> Unit{

    override fun invoke(it: Any?) {
        it as ApiResponse<*>
        val q = fragment
        q.viewModel.startSmsTimer(0L)
        q.viewModel.saveKey("KEY_EMAIL_CHANGE_SETTING")
    }
}

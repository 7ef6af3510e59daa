/*
 * Reacts to a confirm dialog. A positive answer queues the SMS login request as an activity job,
 * and a negative one clears the stored login info.
 */
package app.auth.verify

import app.dialog.ConfirmDialogFragment
import jp.velmero.feature.auth.login.LoginActivity

class LoginNavigationCallback(
    private val activity: LoginActivity
) : ConfirmDialogFragment.ConfirmListener {

    override fun onPositive() {
        activity.addJob(LoginPromptAction(activity))
    }

    override fun onNegative() {
        activity.viewModel.loginInfoLiveData.value = null
    }
}

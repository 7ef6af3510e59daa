/*
 * Handles toolbar clicks on the login screen and hides the keyboard first in both cases. Close
 * finishes the activity with a slide-down transition, and back uses normal back handling.
 */
package app.auth.verify

import app.extensions.hideKeyboardOfActivity
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.auth.login.LoginActivity

class LoginToolbarListener(private val activity: LoginActivity) : MainToolbar.ToolbarListener {

    override fun onCloseClick() {
        hideKeyboardOfActivity(activity)
        activity.finish()
        activity.slideDownTransition()
    }

    override fun onBackClick() {
        hideKeyboardOfActivity(activity)
        activity.onBackPressed()
    }
}

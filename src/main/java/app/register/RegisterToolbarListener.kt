/*
 * Handles the register toolbar's buttons. Back hides the keyboard, then defers to the activity's
 * back handling. Close hides the keyboard, finishes the activity and plays the slide-down
 * transition.
 */
package app.register

import app.extensions.hideKeyboardOfActivity
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.auth.register.RegisterActivity

class RegisterToolbarListener(private val activity: RegisterActivity) : MainToolbar.ToolbarListener {
    override fun onBackClick() {
        activity.hideKeyboardOfActivity()
        activity.onBackPressed()
    }

    override fun onCloseClick() {
        activity.hideKeyboardOfActivity()
        activity.finish()
        activity.slideDownTransition()
    }
}

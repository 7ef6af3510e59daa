package app.register

import app.util.hideKeyboardOfActivity
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.auth.register.RegisterActivity

class RegisterToolbarListener(private val activity: RegisterActivity) : MainToolbar.ToolbarListener {
    override fun onBackClicked() {
        // The keyboard is hidden before either navigation so it does not stay up over the next
        // screen.
        hideKeyboardOfActivity(activity)
        activity.onBackPressed()
    }

    override fun onCloseClicked() {
        hideKeyboardOfActivity(activity)
        activity.finish()
        // Applied after finish() so the closing screen slides down.
        activity.slideDownTransition()
    }
}

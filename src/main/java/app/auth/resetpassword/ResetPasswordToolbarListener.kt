/*
 * Handles the reset-password toolbar's back and close buttons, always hiding the keyboard first;
 * close picks its exit by the fragment currently shown in the frame layout.
 */
package app.auth.resetpassword

import android.os.Bundle
import app.extensions.findFragmentAt
import app.extensions.hideKeyboardOfActivity
import app.inputphone.ConfirmPasswordFragment
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.auth.reset_password.ResetPasswordActivity

class ResetPasswordToolbarListener(private val activity: ResetPasswordActivity) : MainToolbar.ToolbarListener {

    override fun onBackClick() {
        activity.hideKeyboardOfActivity()
        activity.onBackPressed()
    }

    override fun onCloseClick() {
        activity.hideKeyboardOfActivity()
        val fragment = activity.findFragmentAt(
            activity.binding.frameLayout.id
        )
        // On the confirm-password step, close navigates through the activity's app dependency with
        // an empty bundle; any other step finishes the activity with a slide-down transition.
        if (fragment is ConfirmPasswordFragment) {
            activity.appDependency.value.navigate(activity, Bundle())
        } else {
            activity.finish()
            activity.slideDownTransition()
        }
    }
}

/*
 * Dialog callback that, once the user confirms, pops the fragment's back stack when it has
 * entries.
 */
package passwordform

import app.dialog.AlertDialogFragment
import app.extensions.popBackStackIfAny

class ForgotPasswordCallback(
    private val fragment: SettingPasswordContainerFragment
) : AlertDialogFragment.Factory.Callback {

    override fun onConfirmed() {
        fragment.popBackStackIfAny()
    }
}

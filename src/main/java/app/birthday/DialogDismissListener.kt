package app.birthday

import app.dialog.AlertDialogFragment
import app.extensions.popBackStackIfAny

/**
 * When the alert dialog is confirmed, calls popBackStackIfAny on the birthday fragment.
 */
class DialogDismissListener(val host: SettingBirthDayFragment) : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() { host.popBackStackIfAny() }
}

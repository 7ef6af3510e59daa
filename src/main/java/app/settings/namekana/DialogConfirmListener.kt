/*
 * Pops the kana-name fragment off the back stack once the user confirms the dialog.
 */
package app.settings.namekana

import app.dialog.AlertDialogFragment
import app.extensions.popBackStackIfAny

internal class DialogConfirmListener(
    private val fragment: SettingNameKanaFragment
) : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        fragment.popBackStackIfAny()
    }
}

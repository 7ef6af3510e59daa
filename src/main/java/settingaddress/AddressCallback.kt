/*
 * Pops the address fragment's back stack, if any, once the dialog is confirmed.
 */
package settingaddress

import app.dialog.AlertDialogFragment
import app.extensions.popBackStackIfAny

class AddressCallback(private val fragment: SettingAddressFragment) :
    AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        fragment.popBackStackIfAny()
    }
}

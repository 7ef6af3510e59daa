/*
 * Dialog callback that pops the sex setting screen from the back stack when the user confirms.
 */
package profile.sex

import app.dialog.AlertDialogFragment
import app.extensions.popBackStackIfAny

class ConfirmDialogListener(val fragment: SettingSexFragment) : AlertDialogFragment.Factory.Callback {
  override fun onConfirmed() {
    fragment.popBackStackIfAny()
  }
}

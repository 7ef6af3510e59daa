package app.card.ui

import android.view.View

/**
 * Set on a dialog's content panel: it takes the tap, so a tap on the panel does not reach the
 * outer view whose click dismisses the dialog.
 */
class DismissClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}

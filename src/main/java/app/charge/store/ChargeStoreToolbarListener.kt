/*
 * Handles the charge store toolbar's buttons. Both buttons hide the activity's keyboard first.
 * Back then goes through the activity's usual back handling, and close calls finishAndShowMain.
 */
package app.charge.store

import app.extensions.hideKeyboardOfActivity
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.charge.store.ChargeStoreActivity

class ChargeStoreToolbarListener(private val activity: ChargeStoreActivity) : MainToolbar.ToolbarListener {
    override fun onBackClick() {
        activity.hideKeyboardOfActivity()
        activity.onBackPressed()
    }

    override fun onCloseClick() {
        activity.hideKeyboardOfActivity()
        activity.finishAndShowMain()
    }
}

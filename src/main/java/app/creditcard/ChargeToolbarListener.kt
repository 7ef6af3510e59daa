/*
 * Handles the charge screen's toolbar. Both buttons hide the keyboard first; back then falls
 * through to the activity's back handling, while close calls finishAndShowMain.
 */
package app.creditcard

import app.extensions.hideKeyboardOfActivity
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.charge.credit_card.activities.ChargeCreditActivity

class ChargeToolbarListener(private val activity: ChargeCreditActivity) : MainToolbar.ToolbarListener {

    override fun onBackClick() {
        activity.apply {
            hideKeyboardOfActivity(this)
            onBackPressed()
        }
    }
    override fun onCloseClick() {
        activity.apply {
            hideKeyboardOfActivity(this)
            finishAndShowMain()
        }
    }
}

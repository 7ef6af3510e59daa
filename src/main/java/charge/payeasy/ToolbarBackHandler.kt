/*
 * Makes the toolbar's back and close buttons act alike: each one hides the keyboard first and then
 * runs the activity's back press.
 */
package charge.payeasy

import app.extensions.hideKeyboardOfActivity
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.charge.payeasy.ChargePayeasyActivity

class ToolbarBackHandler(val activity: ChargePayeasyActivity) : MainToolbar.ToolbarClickListener {
    override fun onBackClick() {
        activity.hideKeyboardOfActivity()
        activity.onBackPressed()
    }

    override fun onCloseClick() {
        activity.hideKeyboardOfActivity()
        activity.onBackPressed()
    }

}

/*
 * Handles the registration screen's toolbar. Back hides the keyboard and then calls onBackPressed,
 * while close calls onBackPressed directly without hiding it.
 */
package app.creditcard

import app.extensions.hideKeyboardOfActivity
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.charge.credit_card.activities.RegisterCreditCardActivity

class RegisterToolbarListener(private val activity: RegisterCreditCardActivity) : MainToolbar.ToolbarListener {

    override fun onBackClick() {
        activity.apply {
            hideKeyboardOfActivity()
            onBackPressed()
        }
    }
    override fun onCloseClick() {
        activity.onBackPressed()
    }
}

/*
 * A toolbar listener for the activation activity that sends the back button to the activity's
 * onBackPressed and ignores the close button.
 */
package app.card_activation

import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.card.card_activation.ActiveRealCardActivity

class ToolbarBackListener(private val activity: ActiveRealCardActivity) : MainToolbar.ToolbarListener {
    override fun onBackClick() {
        activity.onBackPressed()
    }

    /**
     * The toolbar close button does nothing.
     */
    override fun onCloseClick() {
        return
    }
}

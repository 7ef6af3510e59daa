/*
 * Routes the main toolbar buttons for ChargeObvoTraActivity. Back uses the activity's normal back
 * handling, while close calls finishAndShowMain.
 */
package app.charge

import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.charge.obvotra.ChargeObvoTraActivity

class ChargeToolbarCallbacks(private val activity: ChargeObvoTraActivity) :
    MainToolbar.ToolbarClickListener {

    override fun onBackClick() {
        activity.onBackPressed()
    }

    override fun onCloseClick() {
        activity.finishAndShowMain()
    }
}

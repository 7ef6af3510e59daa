package jf

import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.auth.change_phone.ChangePhoneNoActivity

/**
 * The phone change's toolbar: back goes one step back (the screen's own back handling), close
 * leaves the phone change for the log-in screen below it.
 */
class ToolbarClickListener(private val activity: ChangePhoneNoActivity) : MainToolbar.ToolbarListener {
    override fun onBackClick() {
        activity.onBackPressed()
    }

    override fun onCloseClick() {
        activity.finish()
        activity.slideDownTransition()
    }
}

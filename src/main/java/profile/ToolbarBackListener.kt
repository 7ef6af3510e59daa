/*
 * Connects the main toolbar to SettingAccountActivity: the back button acts like a system back
 * press, and the close button does nothing.
 */
package profile

import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.profile.SettingAccountActivity

class ToolbarBackListener(private val activity: SettingAccountActivity) : MainToolbar.ToolbarListener {
    override fun onBackClick() {
        activity.onBackPressed()
    }

    override fun onCloseClick() {
        //required empty block
    }
}

/*
 * Toolbar handler for SettingPassCodeActivity: back pops its back stack when possible and
 * otherwise falls back to onBackPressed; close does nothing.
 */
package app.settings.passcode

import app.extensions.popBackStackIfPossible
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.settings.passcode.SettingPassCodeActivity

class PassCodeToolbarListener(private val activity: SettingPassCodeActivity) : MainToolbar.ToolbarListener {
    override fun onBackClick() {
        if (!activity.popBackStackIfPossible()) {
            activity.onBackPressed()
        }
    }

    override fun onCloseClick() {}
}

/*
 * Links toolbar clicks to the setting-card activity: back runs the activity's back handling, and
 * close does nothing.
 */
package ig

import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.card.setting.SettingCardActivity

class SettingCardToolbarListener(private val activity: SettingCardActivity) : MainToolbar.ToolbarListener {

        override fun onCloseClick() {
        }

        override fun onBackClick() {
            activity.onBackPressed()
        }

    }

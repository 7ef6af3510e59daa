package ig

import jp.velmero.core.widget.toolbar.MainToolbar

class SettingCardToolbarListener(private val activity: SettingCardActivity) : MainToolbar.ToolbarListener {

        /**
         * Home taps do nothing on this screen. Only back is handled.
         */
        override fun onHomeClick() {
        }

        override fun onBackClick() {
            activity.onBackPressed()
        }

    }

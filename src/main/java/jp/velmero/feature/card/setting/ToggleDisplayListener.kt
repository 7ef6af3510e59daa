/*
 * When no network is available, it undoes the display switch flip, since no request is sent, and
 * refreshes the screen.
 */
package jp.velmero.feature.card.setting

import app.format.ClickThrottle

class ToggleDisplayListener(
    private val activity: SettingCardActivity
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        activity.viewBinding.swShowCardInfo.isChecked =
            !activity.viewBinding.swShowCardInfo.isChecked
        activity.refresh()
    }
}

package jp.velmero.feature.card.setting

import app.format.ClickThrottle

class ToggleLockListener(
    private val activity: SettingCardActivity
) : ClickThrottle.NetworkUnavailableListener {
    /**
     * With no network, the lock switch is flipped back and the screen is refreshed.
     */
    override fun onNetworkUnavailable() {
        activity.binding.lockSwitch.isChecked =
            !activity.binding.lockSwitch.isChecked        // 手動で元に戻す
        activity.refresh()
    }
}

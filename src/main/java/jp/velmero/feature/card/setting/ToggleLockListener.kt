/*
 * When no network is available, it undoes the lock switch flip so it matches the unchanged card
 * state, then refreshes.
 */
package jp.velmero.feature.card.setting

import app.format.ClickThrottle

class ToggleLockListener(
    private val activity: SettingCardActivity
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        activity.viewBinding.swLockCardTemporary.isChecked =
            !activity.viewBinding.swLockCardTemporary.isChecked        // 手動で元に戻す
        activity.refresh()
    }
}

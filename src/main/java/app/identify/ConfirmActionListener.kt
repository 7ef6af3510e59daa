/*
 * When ClickThrottle reports that no network is available, the real-card screen refreshes itself.
 */
package app.identify

import app.format.ClickThrottle

class ConfirmActionListener(private val owner: SettingRealCardFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        owner.refresh()
    }
}

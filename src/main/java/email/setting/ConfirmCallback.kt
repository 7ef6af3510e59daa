/*
 * Refreshes the email setting screen when the click throttle reports no network.
 */
package email.setting

import app.format.ClickThrottle

internal class ConfirmCallback(private val fragment: EmailSettingFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }

}

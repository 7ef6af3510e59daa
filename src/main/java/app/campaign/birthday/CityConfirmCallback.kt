/*
 * ClickThrottle network-unavailable listener that refreshes its ConfirmCodeSmsFragment.
 */
package app.campaign.birthday

import app.format.ClickThrottle

class CityConfirmCallback(
    private val fragment: ConfirmCodeSmsFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

/*
 * ClickThrottle network-unavailable listener that refreshes its ConfirmCodeSmsFragment, the same
 * as CityConfirmCallback.
 */
package app.campaign.birthday

import app.format.ClickThrottle

class CityInputCallback(
    private val fragment: ConfirmCodeSmsFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

/*
 * ClickThrottle network-unavailable listener that refreshes its RegisterNumberFragment.
 */
package app.campaign.birthday

import app.format.ClickThrottle

class RegisterNumberConfirmCallback(
    private val fragment: RegisterNumberFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

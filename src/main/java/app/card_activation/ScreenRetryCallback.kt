/*
 * Responds to the network-unavailable notice by asking the activation fragment to refresh.
 */
package app.card_activation

import app.format.ClickThrottle

class ScreenRetryCallback(
    private val fragment: ActiveRealCardFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

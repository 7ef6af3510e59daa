/*
 * Refreshes the InfoFragment whenever ClickThrottle reports that the network is unavailable.
 */
package app.identify

import app.format.ClickThrottle

class PhoneScreenBackCallback(private val fragment: InfoFragment) :
    ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

/*
 * Refreshes the IdentifyFragment whenever ClickThrottle reports that the network is unavailable.
 */
package app.identify

import app.format.ClickThrottle

class CaptureScreenBackCallback(private val fragment: IdentifyFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

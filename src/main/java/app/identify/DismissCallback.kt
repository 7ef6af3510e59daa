/*
 * When the click throttle reports that the network is unavailable, this listener calls the
 * fragment's refresh().
 */
package app.identify

import app.format.ClickThrottle

class DismissCallback(private val owner: DestinationAddressFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        val delegate = owner
        delegate.refresh()
    }
}

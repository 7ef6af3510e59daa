/*
 * Refreshes the owning InfoFragment when ClickThrottle reports the network unavailable.
 */
package app.identify

import app.format.ClickThrottle

class CallbackAdapter(private val owner: InfoFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        owner.refresh()
    }
}

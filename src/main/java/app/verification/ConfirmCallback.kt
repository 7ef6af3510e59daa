/*
 * Forwards a network-unavailable signal from click throttling to the fragment's refresh.
 */
package app.verification

import app.format.ClickThrottle

class ConfirmCallback(private val fragment: ConfirmCodeFragment) : ClickThrottle.NetworkUnavailableListener {

    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

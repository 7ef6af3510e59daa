/*
 * Refreshes the phone-number fragment when the click throttle reports no network.
 */
package app.changephone

import app.format.ClickThrottle

class PhoneNumberConfirmCallback(private val fragment: PhoneNumberFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

/*
 * Refreshes the phone-confirm fragment when the click throttle reports no network.
 */
package app.changephone

import app.format.ClickThrottle

class ConfirmCallbackAdapter(private val fragment: ConfirmPhoneNumberFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

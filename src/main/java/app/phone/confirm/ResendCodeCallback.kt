/*
 * Refreshes the owning ChangePhoneNumberFragment whenever the click throttle reports no network.
 */
package app.phone.confirm

import app.format.ClickThrottle

class ResendCodeCallback(private val owner: ChangePhoneNumberFragment) :
    ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        owner.refresh()
    }
}

/*
 * When ClickThrottle reports no network, refreshes the payment input fragment.
 */
package app.charge.payment

import app.format.ClickThrottle

class ChargeRetryCallback(private val fragment: PayEasyInputFragment) : ClickThrottle.NetworkUnavailableListener {

    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

/*
 * When the click throttle reports no network, asks the address form fragment to refresh.
 */
package app.campaign.birthday

import app.format.ClickThrottle

class ConfirmCallback(
    val fragment: AddressFormFragment,
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

/*
 * When the click throttle reports no network, asks the registration number fragment to refresh.
 */
package app.campaign.birthday

import app.format.ClickThrottle

class EmailSendCallback(
    val fragment: RegisterNumberFragment,
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

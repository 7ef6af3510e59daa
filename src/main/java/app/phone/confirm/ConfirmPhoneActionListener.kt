/*
 * Lets the confirm screen's throttled click handler refresh the fragment when the network is
 * unavailable.
 */
package app.phone.confirm

import app.format.ClickThrottle

class ConfirmPhoneActionListener(private val fragment: ConfirmPhoneNumberFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

/*
 * Also refreshes the ConfirmSmsForEmailFragment whenever ClickThrottle reports that the network is
 * unavailable.
 */
package app.identify

import app.format.ClickThrottle

class DeleteFlowCallback(private val fragment: ConfirmSmsForEmailFragment) :
    ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

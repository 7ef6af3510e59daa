/*
 * Refreshes the confirm-code fragment when ClickThrottle reports that the network is unavailable.
 */
package app.verification

import app.format.ClickThrottle

class FinishCallback(
    private val fragment: ConfirmCodeFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

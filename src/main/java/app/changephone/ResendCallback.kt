/*
 * Connects ClickThrottle's network-unavailable signal to ChangePhoneNumberFragment, calling
 * refresh each time it fires.
 */
package app.changephone

import app.format.ClickThrottle

/**
 * Refreshes [ChangePhoneNumberFragment] when invoked.
 */
class ResendCallback(
    private val fragment: ChangePhoneNumberFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

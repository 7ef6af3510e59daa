/*
 * Passes the click throttle's network-unavailable notice on to the fragment's refresh.
 */
package app.inputphone

import app.format.ClickThrottle

class PasswordFragmentCallback(
    private val fragment: ConfirmPasswordFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

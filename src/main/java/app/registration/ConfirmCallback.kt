/*
 * Turns the throttle's network-unavailable callback into a refresh of the registration fragment.
 */
package app.registration

import app.format.ClickThrottle

class ConfirmCallback(private val registerFragment2: RegisterFragment2): ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        registerFragment2.refresh()
    }
}

package app.inputphone

import app.format.ClickThrottle

// Reloads the phone number screen when the listener fires
class ConfirmCallback(private val owner: InputPhoneNumberFragment) : ClickThrottle.NetworkUnavailableListener {
    /**
     * Fires when the throttle reports no network; the fragment then reloads itself.
     */
    override fun onNetworkUnavailable() {
        owner.refresh()
    }
}

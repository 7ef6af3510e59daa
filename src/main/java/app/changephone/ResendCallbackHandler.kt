package app.changephone

import app.format.ClickThrottle

/**
 * Listener passed with the resend-SMS button's click source on the
 * code-confirm screen; refreshes the fragment.
 */
class ResendCallbackHandler(
    private val fragment: ConfirmCodeFragment
) : ClickThrottle.NetworkUnavailableListener {
    /**
     * ClickThrottle calls this when the network is unavailable; the code-confirm screen is then
     * reloaded.
     */
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

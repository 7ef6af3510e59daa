package app.changephone

import app.format.ClickThrottle

/**
 * Listener passed with the code-confirm button's click source; refreshes the fragment.
 */
class ConfirmCodeCallback(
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

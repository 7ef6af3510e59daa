package app.linkcard2

import app.format.ClickThrottle

/**
 * Callback for [LinkCardSuccessFragment].
 *
 * Refreshes the fragment when the network is unavailable.
 */
internal class LinkCardSuccessCallback(
    private val fragment: LinkCardSuccessFragment
) : ClickThrottle.NetworkUnavailableListener {
    /**
     * This is called through ClickThrottle when the network is unavailable, and it reloads the
     * owning fragment.
     */
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

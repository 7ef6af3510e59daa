/*
 * Refreshes the TaskDorvoTorFragment when ClickThrottle reports that the network is unavailable.
 */
package app.campaign.birthday

import app.format.ClickThrottle

class FeeRetryListener(
    private val fragment: TaskDorvoTorFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

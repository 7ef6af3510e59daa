/*
 * Lets ClickSubscriber in CampaignEmailFragment refresh that fragment when the network is
 * unavailable.
 */
package app.campaign.birthday

import app.format.ClickThrottle

class EmailRetryListener(
    private val fragment: CampaignEmailFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

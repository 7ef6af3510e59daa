/*
 * Reacts to ClickThrottle's network-unavailable signal by asking the owning fragment to refresh.
 */
package app.campaign.birthday

import app.format.ClickThrottle

class BirthDayCallback(private val owner: BirthdayCampaignFragment) :
    ClickThrottle.NetworkUnavailableListener {

    override fun onNetworkUnavailable() {
        owner.refresh()
    }
}

package app.birthday

import app.format.ClickThrottle

/**
 * Calls refresh on the birthday fragment when ClickThrottle reports no network.
 */
class RefreshListener(val host: SettingBirthDayFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() { host.refresh() }
}

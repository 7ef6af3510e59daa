/*
 * When told the network is unavailable, asks the kana-name fragment to refresh.
 */
package app.settings.namekana

import app.format.ClickThrottle

internal class RetryListener(
    private val fragment: SettingNameKanaFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

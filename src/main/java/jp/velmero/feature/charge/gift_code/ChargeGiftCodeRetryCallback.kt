/*
 * When ClickThrottle reports no network, this retries by calling the activity's refresh.
 */
package jp.velmero.feature.charge.gift_code

import app.format.ClickThrottle

internal class ChargeGiftCodeRetryCallback(
    private val activity: ChargeGiftCodeActivity
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        activity.refresh()
    }
}

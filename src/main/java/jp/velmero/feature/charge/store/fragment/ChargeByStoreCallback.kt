/*
 * Refreshes the owning ChargeByStoreFragment whenever the click throttle reports that the network
 * is unavailable.
 */
package jp.velmero.feature.charge.store.fragment

import app.format.ClickThrottle

class ChargeByStoreCallback(
    val fragment: ChargeByStoreFragment
) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

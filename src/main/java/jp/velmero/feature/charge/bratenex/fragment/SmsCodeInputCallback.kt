/*
 * Forwards ClickThrottle's network-unavailable notice to the SMS code input fragment as a refresh.
 */
package jp.velmero.feature.charge.bratenex.fragment

import app.format.ClickThrottle

class SmsCodeInputCallback(
    private val fragment: BratenexSmsCodeInputFragment
) : ClickThrottle.NetworkUnavailableListener {

    override fun onNetworkUnavailable() {
        fragment.refresh()
    }

}

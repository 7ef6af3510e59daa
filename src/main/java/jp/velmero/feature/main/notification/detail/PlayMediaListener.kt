/*
 * Passed to the play button's ClickSubscriber; when that reports no network, it calls refresh on
 * NotificationDetailActivity.
 */
package jp.velmero.feature.main.notification.detail

import app.format.ClickThrottle

class PlayMediaListener(private val activity: NotificationDetailActivity) : ClickThrottle.NetworkUnavailableListener {
    /**
     * Called when the network is unavailable.
     *
     */
    override fun onNetworkUnavailable() {
        activity.refresh()
    }
}

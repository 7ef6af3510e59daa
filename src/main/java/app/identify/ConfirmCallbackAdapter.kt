/*
 * Responds to the throttle's network-unavailable callback by calling refresh on the
 * IdentifyDocumentFragment.
 */
package app.identify

import app.format.ClickThrottle

internal class ConfirmCallbackAdapter(private val fragment: IdentifyDocumentFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

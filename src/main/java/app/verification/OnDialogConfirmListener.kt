/*
 * Refreshes the login fragment when ClickThrottle reports the network unavailable.
 */
package app.verification

import app.format.ClickThrottle

class OnDialogConfirmListener(val fragment: InputLoginInfoFragment) :
    ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }


}

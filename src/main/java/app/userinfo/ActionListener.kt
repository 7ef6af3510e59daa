/*
 * Passes the throttle's onNetworkUnavailable callback on to the fragment by calling refresh.
 */
package app.userinfo

import app.format.ClickThrottle

class ActionListener(private val fragment: UserInformationFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

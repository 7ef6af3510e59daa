/*
 * Network-unavailable callback that makes the sex setting fragment refresh.
 */
package profile.sex

import app.format.ClickThrottle

class ProfileSettingListener(val fragment: SettingSexFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}

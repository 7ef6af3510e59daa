/*
 * Relays the throttled click source's network-unavailable callback to the owning fragment by
 * calling its refresh().
 */
package passwordform

import app.format.ClickThrottle

class PasswordSubmitListener(private val fragment: SettingPasswordContainerFragment) :
    ClickThrottle.NetworkUnavailableListener {
  override fun onNetworkUnavailable() {
    fragment.refresh()
  }
}

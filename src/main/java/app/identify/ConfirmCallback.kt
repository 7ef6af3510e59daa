/*
 * Answers ClickThrottle's network-unavailable callback by calling refresh on the owning birthday
 * settings fragment.
 */
package app.identify

import app.birthday.SettingBirthDayFragment
import app.format.ClickThrottle

class ConfirmCallback(private val owner: SettingBirthDayFragment) : ClickThrottle.NetworkUnavailableListener {
    override fun onNetworkUnavailable() {
        owner.refresh()
    }
}

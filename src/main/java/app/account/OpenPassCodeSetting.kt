/*
 * Opens the passcode setting through the fragment's passcodeNav with no parcelable, and does
 * nothing while the fragment has no activity.
 */
package app.account

import android.view.View

class OpenPassCodeSetting(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.let { activity -> fragment.passcodeNav.onParcelableSelected(activity, null) }
    }
}

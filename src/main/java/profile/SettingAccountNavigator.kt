/*
 * Opens SettingAccountActivity from the given activity, copying the bundle's entries into the
 * intent extras, and starts it for a result with request code 100, which comes back to that
 * activity's onActivityResult.
 */
package profile

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.fragment.FragmentCallback
import jp.velmero.feature.profile.SettingAccountActivity

class SettingAccountNavigator : FragmentCallback {
    override fun onFragmentReady(fromActivity: FragmentActivity, bundle: Bundle) {
        val intent = Intent(fromActivity, SettingAccountActivity::class.java
        ).apply {
            putExtras(bundle)
        }
        fromActivity.startActivityForResult(intent, 100)
    }
}

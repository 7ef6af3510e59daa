/*
 * Opens SettingPassCodeActivity for a result under request code 102 from the given activity,
 * adding the Parcelable as the "EXTRA_ARGS" extra only when it is non-null.
 */
package app.settings.passcode

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import callbacks.ParcelableCallback
import jp.velmero.feature.settings.passcode.SettingPassCodeActivity

class PassCodeActivityLauncher : ParcelableCallback {
    override fun onParcelableSelected(fromActivity: FragmentActivity, arg: Parcelable?) {
        fromActivity.startActivityForResult(Intent(fromActivity, SettingPassCodeActivity::class.java).apply {
            arg?.let { putExtra("EXTRA_ARGS", arg) }
        }, 102)
    }
}

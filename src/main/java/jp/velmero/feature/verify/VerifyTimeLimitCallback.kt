/*
 * When the time-limit alert is confirmed, reopens the main screen by class name with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the verify activity.
 */
package jp.velmero.feature.verify

import android.content.Intent
import app.dialog.AlertDialogFragment

class VerifyTimeLimitCallback(private val activity: VerifyActivity) :
    AlertDialogFragment.Factory.Callback {

    override fun onConfirmed() {
        val timer_data = Intent().apply {
            setClassName(activity.applicationContext.packageName, "jp.velmero.feature.main.MainActivity")
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        activity.startActivity(timer_data)
        activity.finish()
    }

}

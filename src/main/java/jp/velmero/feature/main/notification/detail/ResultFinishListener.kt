/*
 * Confirm callback for the not-found dialog shown when notification details fail to load; it
 * closes the screen with result 3000.
 */
package jp.velmero.feature.main.notification.detail

import android.content.Intent
import app.dialog.AlertDialogFragment

class ResultFinishListener(private val activity: NotificationDetailActivity) : AlertDialogFragment.Factory.Callback {
    /**
     * Invoked when user confirms the dialog.
     */
    override fun onConfirmed() {
        val data = Intent()
        activity.setResult(3000, data)
        activity.finish()
    }
}

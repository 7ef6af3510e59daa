/*
 * On a player error, dismisses any activity dialog and shows a retry message. Returning false
 * marks the error unhandled, so MediaPlayer then calls its completion listener.
 */
package notificationdetail

import android.media.MediaPlayer
import jp.velmero.R
import jp.velmero.feature.main.notification.detail.NotificationDetailActivity

class NotificationPlayerErrorListener(private val activity: NotificationDetailActivity) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        activity.dialog?.dismiss()
        activity.showMessageDialog(R.string.msg_error_please_retry)
        return false
    }
}

/*
 * Starts playback once the player is prepared, then dismisses the activity's dialog if one is set.
 */
package notificationdetail

import android.media.MediaPlayer
import jp.velmero.feature.main.notification.detail.NotificationDetailActivity

class NotificationPlayerPreparedListener(private val activity: NotificationDetailActivity) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
        activity.dialog?.dismiss()
    }
}

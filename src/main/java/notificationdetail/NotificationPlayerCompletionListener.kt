package notificationdetail

import android.media.MediaPlayer
import jp.velmero.R
import jp.velmero.feature.main.notification.detail.NotificationDetailActivity

class NotificationPlayerCompletionListener(private val activity: NotificationDetailActivity) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        // The player is released and the activity's reference cleared, so the next play needs a
        // new player; the icon reverts to play.
        mp.apply {
            try {
                stop()
            } catch (e: IllegalStateException) {
                // stop is not allowed in the error state; reset and release below still apply.
            }
            reset()
            release()
        }
        activity.mediaPlayer = null
        activity.viewBinding.imgPlayMedia.setImageDrawable(activity.getDrawable(R.drawable.ic_play_audio))
    }
}

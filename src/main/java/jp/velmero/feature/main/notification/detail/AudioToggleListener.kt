/*
 * Handles taps on the notification detail audio control. It first checks the activity's
 * audioExpiredAt time against the current clock and writes the result to isAudioReady. It then
 * does one of three things: refuses playback with an error dialog, builds a new player on first
 * use, or toggles pause and play on the existing mediaPlayer, switching the imgPlayMedia icon to
 * match.
 */
package jp.velmero.feature.main.notification.detail

import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding2.NotificationDetailBinding
import java.time.LocalDateTime
import java.util.Date
import jp.velmero.R

class AudioToggleListener(
    private val activity: NotificationDetailActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Fields are cut at fixed positions: year at 0–3, month at 5–6, day at 8–9, hour at 11–12
        // and minute at 14–15. A string shorter than 16 characters throws
        // StringIndexOutOfBoundsException, and non-digit text makes toInt throw
        // NumberFormatException.
        val expiredDate = activity.audioExpiredAt.substring(0..3) //年
        val expiredMonth = activity.audioExpiredAt.substring(5..6) // 月
        val expiredDay = activity.audioExpiredAt.substring(8..9) // 日
        val expiredHour = activity.audioExpiredAt.substring(11..12) // 時
        val expiredMin = activity.audioExpiredAt.substring(14..15) // 分

        // java.time exists only from API 26, so older devices fall back to the java.util.Date
        // constructor below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val now = LocalDateTime.now()
            val expiredAt = LocalDateTime
                .of(
                    expiredDate.toInt(),
                    expiredMonth.toInt(),
                    expiredDay.toInt(),
                    expiredHour.toInt(),
                    expiredMin.toInt()
                )
            // isAfter is strict, so an expiry equal to the current minute already counts as
            // expired.
            activity.isAudioReady = expiredAt.isAfter(now)
        } else {
            val date = Date()
            // Date counts years from 1900 and months from 0
            val expiredAt = Date(
                expiredDate.toInt() - 1900,
                expiredMonth.toInt() - 1,
                expiredDay.toInt(),
                expiredHour.toInt(),
                expiredMin.toInt()
            )
            activity.isAudioReady = expiredAt.after(date)
        }

        val audio = activity.audioUrl
        if (!activity.isAudioReady || audio.isNullOrEmpty()) {
            activity.showMessageDialog(R.string.msg_error_play_audio_expired)
            return
        }

        // On the first tap the player is built and prepared asynchronously while the dialog shows,
        // and the pause icon is set before preparation finishes.
        if (activity.mediaPlayer == null) {
            activity.dialog?.show()
            activity.prepareAudio()
            activity.setupMediaPlayer()
            activity.mediaPlayer?.prepareAsync()
            (activity.viewBinding as NotificationDetailBinding).imgPlayMedia.setImageDrawable(
                ContextCompat.getDrawable(activity, R.drawable.ic_pause_audio)
            )
        } else {
            try {
                if (activity.mediaPlayer!!.isPlaying) {
                    activity.mediaPlayer?.pause()
                    (activity.viewBinding as NotificationDetailBinding).imgPlayMedia.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_play_audio)
                    )
                } else {
                    activity.mediaPlayer?.start()
                    (activity.viewBinding as NotificationDetailBinding).imgPlayMedia.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_pause_audio)
                    )
                }
            } catch (e: Exception) {
                val tag = activity.localClassName
                val msg = "Error: ${e.message}"
                // If reading or toggling the existing player throws, it is rebuilt exactly as on
                // the first tap.
                activity.dialog?.show()
                activity.prepareAudio()
                activity.setupMediaPlayer()
                activity.mediaPlayer?.prepareAsync()
                (activity.viewBinding as NotificationDetailBinding).imgPlayMedia.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_pause_audio)
                )
            }
        }

    }
}

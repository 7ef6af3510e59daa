/*
 * Counts down the verify screen's time limit, rewriting its time label once per tick from the
 * timer's own seconds counter. When it finishes, it shows 0:00 and opens an alert whose callback
 * returns to the main screen.
 */
package jp.velmero.feature.verify

import android.os.CountDownTimer
import app.dialog.DialogLauncher
import jp.velmero.R
import verifybinding.VerifyBinding

/** カウントダウン */
class VerifyCountDownTimer(
    private var remainingSeconds: Long,
    private val activity: VerifyActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        // カウントダウン完了時に残り時間を 0 にセットし、完了表示を出す
        remainingSeconds = 0
        val binding = activity.binding as VerifyBinding
        binding.timeLimitTextView.text = "0:00"

        val timer = activity.resources.getString(R.string.text_time_limit_dialog)

        with(DialogLauncher) {
            activity.showAlertDialog(
                "", timer,
                VerifyTimeLimitCallback(activity),
                false,
            )
        }
    }

    /**
     * millisUntilFinished is ignored and the counter drops by one per call. The label shows
     * minutes within the hour and zero-padded seconds, so 61 seconds left after the decrement
     * reads 1:01.
     */
    override fun onTick(millisUntilFinished: Long) {
        remainingSeconds -= 1
        val binding = activity.binding as VerifyBinding
        val end = remainingSeconds % 3600 / 60
        val second = (remainingSeconds % 3600) % 60
        binding.timeLimitTextView.text =
            end.toString().padStart(1) + ":" +
                    second.toString().padStart(2, '0')
    }
}

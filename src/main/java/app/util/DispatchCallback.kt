/*
 * One callback object serves five listener interfaces, and each method casts instance to the one
 * type it handles. The five are an expiry-date picker on RegisterCreditCardActivity, a gift-code
 * failure, a camera content pick, a card screen's scroll animation, and an Rx Single that emits a
 * prepared LoginResult. Which method runs depends on the interface the object was registered
 * under, so a wrong instance type surfaces as ClassCastException only when that callback fires.
 */
package app.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import app.card.top.CardFragment
import app.counter.GlobalCounter
import app.models.LoginResult
import camera.CameraDialogFragment
import com.dewinjm.monthyearpicker.MonthYearPickerDialog
import com.google.android.gms.tasks.OnFailureListener
import giftcode.GiftcodeViewModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import jp.velmero.R
import jp.velmero.feature.charge.credit_card.activities.RegisterCreditCardActivity
import java.util.Locale

class DispatchCallback(val instance: Any?, val index: Int) : ActivityResultCallback<Uri?>,
        SingleOnSubscribe<LoginResult>, OnFailureListener, NestedScrollView.OnScrollChangeListener,
        MonthYearPickerDialog.OnDateSetListener {

    /**
     * The card's expiry picked on RegisterCreditCardActivity: kept for the next pick and shown as MM/YY;
     * Register is readied as the other fields' changes do.
     */
    override fun onDateSet(year: Int, monthOfYear: Int) {
        val screen = instance as RegisterCreditCardActivity
        screen.lastValidLength = year
        screen.lastCursorPosition = monthOfYear
        // The month is shifted by one and the year is cut to its last two digits, so monthOfYear 4
        // becomes "05" and year % 100 keeps two digits, zero-padded.
        screen.viewBinding.tvExpireDate.text = String.format(Locale.JAPAN, "%02d/%02d", monthOfYear + 1, year % 100)
        screen.viewBinding.btnRegister.setButtonSelected(screen.isFormValid())
    }

    /**
     * The exception is not inspected: the view model schedules another login check, and then
     * GlobalCounter.release() is called, in that order.
     */
    override fun onFailure(e: Exception) {
        val viewModel = instance as GiftcodeViewModel
        viewModel.scheduleLoginCheck()
        GlobalCounter.release()
    }

    /**
     * The Uri goes to the image callback as it is, null included, and nothing happens if no
     * callback is set.
     */
    override fun onActivityResult(result: Uri?) {
        val screen = instance as CameraDialogFragment
        val location = result
        screen.imageCallback?.invoke(location)
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val screen = instance as CardFragment

        // The isShown checks make each transition run once per crossing of minScale. With minScale
        // 200, scrollY 250 moves imgSetting to (maxScale, currentScale minus dp_3) and fades
        // tvAmount in over 500 ms, and a later scrollY 150 moves it back to (maxScale,
        // currentScale).
        if (scrollY > screen.minScale) {
            if (!screen.viewBinding.tvAmount.isShown) {
                val imgSetting = screen.viewBinding.imgSetting
                val targetX = screen.maxScale
                val targetY = screen.currentScale - screen.resources.getDimension(R.dimen.dp_3)
                val animatorX = ObjectAnimator.ofFloat(imgSetting, "x", targetX)
                val animatorY = ObjectAnimator.ofFloat(imgSetting, "y", targetY)

                AnimatorSet().apply {
                    playTogether(animatorX, animatorY)
                    duration = 500
                    start()
                }

                screen.viewBinding.tvAmount.visibility = View.VISIBLE
                val tvAmount = screen.viewBinding.tvAmount
                AnimatorSet().apply {
                    play(ObjectAnimator.ofFloat(tvAmount, "alpha", 0f, 1f))
                    duration = 500
                    start()
                }
            }
        } else if (screen.viewBinding.tvAmount.isShown) {
            val imgSetting = screen.viewBinding.imgSetting
            val animatorX = ObjectAnimator.ofFloat(imgSetting, "x", screen.maxScale)
            val animatorY = ObjectAnimator.ofFloat(imgSetting, "y", screen.currentScale)

            AnimatorSet().apply {
                playTogether(animatorX, animatorY)
                duration = 500
                start()
            }

            // The amount is hidden at once with no fade-out, and INVISIBLE keeps its layout space.
            screen.viewBinding.tvAmount.visibility = View.INVISIBLE
        }
    }

    /**
     * The cast happens at subscribe time, so each subscriber receives the same LoginResult
     * instance.
     */
    override fun subscribe(emitter: SingleEmitter<LoginResult>) {
        emitter.onSuccess(instance as LoginResult)
    }
}

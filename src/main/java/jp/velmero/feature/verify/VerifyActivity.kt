/*
 * Shows a one-time code and how long it stays valid, both read from a JSON string extra, and
 * counts that time down on screen. initViews copies the code and expiry text into the view model,
 * turns the expiry into remaining seconds and fills the code view. onCreate then wires the copy
 * button, shows the first time text and starts a VerifyCountDownTimer. The timer and the
 * time-limit dialog reach the binding through this activity. The activity returns to the main
 * screen by class name on back press, or when onResume finds no time left.
 */
package jp.velmero.feature.verify

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.i1_2
import app.sms2.BaseActivity
import app.extensions.copyToClipboard
import verify.VerifyToolbarClickListener
import verify.VerifyViewModel
import verifybinding.VerifyBinding
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.core.widget.viewInApp.BottomButton
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBinding

class VerifyActivity : BaseActivity<ViewBinding, VerifyViewModel>() {

    override val viewModel: VerifyViewModel by viewModel()

    /**
     * At most one timer is held: onCreate cancels any previous one before replacing it.
     */
    private var countDownTimer: VerifyCountDownTimer? = null

    /** The screen's binding, as the countdown reads it. */
    @get:JvmName("verifyBinding")
    val binding: ViewBinding get() = viewBinding

    /**
     * Each result of i1_2.l is cast to its nullable view type and checked in order. id always
     * holds the last ID tried, so the first null result falls through to the throw below, named by
     * that view's resource.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val rootView = inflater.inflate(R.layout.activity_verify, null, false)
        val rootLayout = rootView as FrameLayout
        var id = R.id.btnVerifyCodeCopy
        val btnVerifyCodeCopy = i1_2.l(rootView, id) as BottomButton?
        if (btnVerifyCodeCopy != null) {
            id = R.id.timeLimitTextView
            val timeLimitTextView = i1_2.l(rootView, id) as AppCompatTextView?
            if (timeLimitTextView != null) {
                id = R.id.toolbar
                val toolbar = i1_2.l(rootView, id) as MainToolbar?
                if (toolbar != null) {
                    id = R.id.verifyCode
                    val verifyCode = i1_2.l(rootView, id) as AppCompatTextView?
                    if (verifyCode != null) {
                        return VerifyBinding(rootLayout, btnVerifyCodeCopy, timeLimitTextView, toolbar, verifyCode)
                    }
                }
            }
        }
        // 必須ビューが見つからない場合はそのIDの名前で例外を投げる
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {}

    override fun setupContent() {}

    override fun initViews() {
        // When present, the extra must be a JSON object with string keys otp and
        // expiration_datetime, or getString throws JSONException. Without it, the view model's
        // current values are used.
        val verifyExtra = intent.getStringExtra("verify_extra")
        val json = verifyExtra?.let { JSONObject(it) }

        if (null != json) {
            val otp = json.getString("otp")
            viewModel.verifyCode = otp

            val dateTime = json.getString("expiration_datetime")
            viewModel.expirationDatetime = dateTime
        }

        val binding = binding as VerifyBinding

        val verifyCode = viewModel.verifyCode
        binding.verifyCode.text = verifyCode


        val dateTime = viewModel.expirationDatetime
        // The expiry text is cut at fixed positions: year 0–3, month 5–6, day 8–9, hour 11–12,
        // minute 14–15, second 17–18. It therefore needs at least 19 characters with one separator
        // between fields; a shorter string throws StringIndexOutOfBoundsException.
        val expiration_year = dateTime.substring(0, 4)
        val expiration_month = dateTime.substring(5, 7)
        val expiration_day = dateTime.substring(8, 10)

        val expiration_hour = dateTime.substring(11, 13)
        val expiration_minute = dateTime.substring(14, 16)
        val expiration_second = dateTime.substring(17, 19)

        /** 利用方法が異なるので、android os version で判定 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 現在日時
            val nowDate = LocalDateTime.now()

            // 有効期限日時

            val expireDate = LocalDateTime.of(
                expiration_year.toInt(),    // 年
                expiration_month.toInt(),   // 月
                expiration_day.toInt(),      // 日
                expiration_hour.toInt(),   // 時
                expiration_minute.toInt(), // 分
                expiration_second.toInt()    // 秒
            )

            // 時差を秒に変換
            val seconds: Long = ChronoUnit.SECONDS.between(nowDate, expireDate)
            // Both branches read the expiry as device-local time, and the count goes negative once
            // the expiry has passed; an expiry 90 seconds ahead stores 90.
            viewModel.remainingSeconds = seconds

        } else {
            // java.time needs API 26, so older devices use the deprecated Date constructor and
            // divide the millisecond difference by 1000.
            val nowDate = Date()
            // Date は年を1900年から、月を0から数える
            val expireDate =
                Date(
                    expiration_year.toInt() - 1900,
                    expiration_month.toInt() - 1,
                    expiration_day.toInt(),
                    expiration_hour.toInt(),
                    expiration_minute.toInt(),
                    expiration_second.toInt()
                )
            // 時差を秒に変換
            viewModel.remainingSeconds = (expireDate.time - nowDate.time) / 1000
        }

        // 共通のリスナーを実装
        val listener = VerifyToolbarClickListener(this)

        // 単一のリスナーをセット
        binding.toolbar.setToolBarOnClick(listener)
    }

    override fun onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing main activity in the task and removes the
        // activities above it, instead of stacking a new copy.
        super.onBackPressed()
        val verify_data = Intent().apply {
            setClassName(
                applicationContext.packageName,
                "jp.velmero.feature.main.MainActivity"
            )
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(verify_data)
        finishAndShowMain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = this.binding as VerifyBinding

        // A tap counts only if more than 300 ms have passed since the last accepted tap.
        // lastClickTime starts at 0, so the first tap always counts, and two taps 200 ms apart
        // copy once.
        binding.btnVerifyCodeCopy.viewClick.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                val elapsedTime = currentTime - lastClickTime

                if (elapsedTime > 300) {
                    val code:String=binding.verifyCode.text.toString();
                    this@VerifyActivity.copyToClipboard(code)

                    // show toast
                    val textToastCodeCopied = getString(R.string.text_verify_code_copied_to_clipboard)
                    Toast.makeText(this@VerifyActivity, textToastCodeCopied, Toast.LENGTH_SHORT).show()

                    lastClickTime = currentTime
                }
            }
        })

        // Full hours are dropped from the text: 3725 seconds leaves 125 within the hour and shows
        // " 2:05".
        val remainingSeconds = viewModel.remainingSeconds
        val remainingTimeText = remainingSeconds.let {
            // For 125 seconds this gives 2 and 5, shown as " 2:05".
            val hour = it % 3600 / 60
            val minute = it % 3600 % 60
            hour.toString().padStart(2) + ":" + minute.toString().padStart(2, '0')
        }
        binding.timeLimitTextView.text = remainingTimeText
        // The timer runs for the same span in milliseconds with one-second ticks. For a zero or
        // negative span, CountDownTimer calls onFinish at start, which opens the time-limit dialog
        // at once.
        countDownTimer?.cancel()
        countDownTimer = VerifyCountDownTimer(
            remainingSeconds,
            this@VerifyActivity,
            remainingSeconds * 1000
        ).also { it.start() }
    }

    override fun onDestroy() {
        // Cancelling here stops pending ticks from writing to the views of a destroyed activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The countdown timer never updates this view model value. When it is zero or below, the
        // main screen reopens with a boolean verify_extra of true and this screen closes.
        if (viewModel.remainingSeconds <= 0) {
            val verify_data = Intent().apply {
                setClassName(
                    applicationContext.packageName,
                    "jp.velmero.feature.main.MainActivity"
                )
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("verify_extra", true)
            }
            startActivity(verify_data)
            finishAndShowMain()
        }
    }
}

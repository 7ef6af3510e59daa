/*
 * Screen where the user types or scans a gift code to charge it. A typed code or a scanned one
 * from ScanActivity (request 100, result 101) is logged as an AppsFlyer event with the user token.
 * It is then handed to the view model through SubscriptionFactory. The view model answers through
 * its giftCode and apiErrors LiveData, which drive the dialogs set up in setupListeners. Scanning
 * needs the camera permission, asked for with request 1000, and both click streams are throttled
 * and tied to the activity's jobs.
 */
package jp.velmero.feature.charge.gift_code

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import app.sms2.BaseActivity
import com.appsflyer.AppsFlyerLib
import zg.InputScreenBinding
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogLauncher
import app.giftcode.BackClickListener
import app.giftcode.GiftCodeViewModel
import app.giftcode.SubscriptionFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.data.models.GiftCodeModel
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import jp.velmero.scanqrcode.ScanActivity
import stack.ActivityStackHolder
import navigation.LockCardService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.card.ui.GiftCodeFailDialog
import app.card.ui.GiftCodeSuccessDialog
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import java.util.concurrent.TimeUnit

class ChargeGiftCodeActivity : BaseActivity<InputScreenBinding, GiftCodeViewModel>() {

    override val viewModel: GiftCodeViewModel by viewModel()
    /**
     * Public so that LockCardCallback and UnlockCardCallback can use it to go back to the main
     * screen.
     */
    val paymentService: ActivityStackHolder by inject()
    /**
     * Used by LockCardCallback to open lock-card settings.
     */
    val lockCardService by inject<LockCardService>()

    override fun createBinding(inflater: LayoutInflater): InputScreenBinding {
        // Inflated with no parent, so the view is not attached here.
        return InputScreenBinding.bind(
            inflater.inflate(
                R.layout.activity_charge_gift_code,
                null,
                false
            )
        )
    }

    override fun initViews() {
        // Matches the slide-down transition in onBackPressed.
        slideUpTransition()
        viewBinding.toolbar.setToolBarOnClick(BackClickListener(this))
    }

    override fun setupListeners() {
        viewModel.giftCode.observe(this, NotifyObserver { charge: GiftCodeModel ->
            if (charge.amount > 0L) {
                GiftCodeSuccessDialog(
                    activity = this,
                    listener = FinishActivityCallback(this),
                    amount = charge.amount
                ).show()
            }
        })
        // Errors are routed by their detail code, and anything unmatched falls through to the fail
        // dialog.
        viewModel.apiErrors.observe(this, NotifyObserver { error: Throwable ->
            if (error is RetrofitException
                && (
                        error.getDetail() == "3401"
                            || error.getDetail() == "3001"
                        )
            ) {
                // Codes 3401 and 3001 use the shared error handling of the base activity.
                handleApiError(error)
            } else if (error is RetrofitException && error.getDetail() == "300002") {
                // 300002: the positive button returns to the main screen, and the negative button
                // opens lock-card settings.
                DialogLauncher.show(
                    this,
                    null,
                    error.getErrorMessage() ?: error.getTitle(),
                    getString(R.string.button_confirmation),
                    getString(R.string.button_unlock),
                    LockCardCallback(this)
                )
            } else if (error is RetrofitException && error.getDetail() == "300003") {
                // 300003: confirming the alert returns to the main screen.
                showAlertDialog(
                    "",
                    error.getFieldMessage().orEmpty(),
                    UnlockCardCallback(this)
                )
            } else {
                // Covers non-Retrofit errors too. The dialog's listener does nothing on confirm,
                // so the screen stays open for another try.
                GiftCodeFailDialog(
                    activity = this,
                    listener = EmptyCallback()
                ).show()
            }
        })
    }

    /**
     * checkSelfPermission and requestPermissions exist from API 23 (M).
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun setupContent() {
        addJob {
            // A tap on the logo opens the scanner. throttleFirst drops any further tap within 1000
            // ms of the first.
            Observable.create(ViewClickSubscriber(viewBinding.logoImage))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // If the permission is missing, the scanner opens later from
                    // onRequestPermissionsResult instead.
                    if (checkCameraPermission()) {
                        val inent = Intent(this, ScanActivity::class.java)
                        startActivityForResult(inent, 100)
                    }
                }
        }
        addJob {
            // Continue clicks are throttled the same way, so a double tap within a second sends
            // one request.
            Observable.create(ClickSubscriber(viewBinding.continueButton.getViewClick(), ChargeGiftCodeRetryCallback(this), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The code is read when the click arrives, not when the stream is set up.
                    val codeBarcode = viewBinding.passCodeInput.text.toString()
                    val properties = HashMap<String, Any>()
                    // A null token is logged as an empty string.
                    val uno = viewModel.userRepository.getToken().orEmpty()
                    properties["uno_information"] = uno
                    AppsFlyerLib.getInstance().logEvent(this, "charge_request_giftcode", properties)
                    // The result comes back through viewModel.giftCode or viewModel.apiErrors,
                    // observed in setupListeners.
                    viewModel.launchJob(SubscriptionFactory(viewModel, codeBarcode))
                }
        }
        // the submit button follows the gift code input
        viewBinding.continueButton.bindInputs(listOf(viewBinding.passCodeInput))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 101 from the scanner is handled, and any other result leaves the field
        // unchanged.
        if (requestCode == 100 && resultCode == 101) {
            // If the extra is missing, nothing happens.
            data?.getStringExtra("extra-code")?.let { barcodeValue ->
                viewBinding.passCodeInput.setText(barcodeValue)
                val uno = viewModel.userRepository.getToken().orEmpty()
                val properties = HashMap<String, Any>()
                properties["uno_information"] = uno
                AppsFlyerLib.getInstance().logEvent(this, "charge_request_giftcode", properties)
                viewModel.launchJob(SubscriptionFactory(viewModel, barcodeValue))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        slideDownTransition()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1000 -> {
                // An empty grantResults array, as when the request is interrupted, counts as
                // denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val inent = Intent(this, ScanActivity::class.java)
                    startActivityForResult(inent, 100)
                } else {
                    // On denial, a dialog explains why the camera is needed.
                    showCameraPermissionDialog()
                }
            }
        }
    }

    /**
     * True when the camera may already be used. Otherwise the permission is asked for (request
     * 1000), and onRequestPermissionsResult opens the scanner once it is granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun checkCameraPermission(): Boolean {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        // The answer arrives in onRequestPermissionsResult with code 1000.
        requestPermissions(arrayOf(Manifest.permission.CAMERA), 1000)
        return false
    }

    fun showCameraPermissionDialog() {
        DialogLauncher.show(
            this,
            getString(R.string.text_msg_title_enable_permission),
            getString(R.string.text_msg_enable_camera_permission),
            getString(R.string.text_allow),
            getString(R.string.button_cancel),
            object : ConfirmDialogFragment.ConfirmListener {
                override fun onPositive() {
                    // Below API 23 there is no runtime request, so Allow does nothing there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            1000
                        )
                    }
                }

                // Cancel leaves the screen as it is, and the scanner does not open.
                override fun onNegative() {
                }
            }
        )
    }
}

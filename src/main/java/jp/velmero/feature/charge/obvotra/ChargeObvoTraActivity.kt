/*
 * Runs a two-step charge flow: it loads the deposit limit, shows the init fragment with a scan
 * button, checks camera permission and charge availability before opening the QR scanner, and
 * submits a scanned code as a deposit. The string in viewModel.navigationEvent chooses the
 * fragment, the visible button and the toolbar type. Results arrive through view model LiveData
 * (depositLimit, apiErrors, loading) that setupListeners observes. Request code 100 links the
 * scanner launch to onActivityResult, and request code 1000 links the permission request to
 * onRequestPermissionsResult.
 */
package jp.velmero.feature.charge.obvotra

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import app.links.TransitionType
import app.sms2.BaseActivity
import app.charge.ChargeLimitErrorHandler
import app.charge.ChargeLimitResultHandler
import app.charge.ChargeNavigation
import app.charge.ChargeObvoTraErrorHandler
import app.charge.ChargeObvoTraResultHandler
import app.charge.ChargeToolbarCallbacks
import app.charge.ChargeViewModel
import databinding.ChargeSevenBankBinding
import app.dialog.AlertDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogEventListener
import app.dialog.InformationIconChargeDialog
import app.permission.ScanPermissionViewModel
import app.extensions.bindLiveData
import app.extensions.findFragmentAt
import app.extensions.hideView
import app.extensions.replaceFragment
import app.extensions.setViewVisible
import app.extensions.startActivityWithArgs
import app.extensions.subscribeAndObserveSingle
import jp.velmero.R
import jp.velmero.core.data.models.ChargeStatusModel
import jp.velmero.library.webview.WebViewActivity
import jp.velmero.scanqrcode.ScanObvoTraActivity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.observe.subscribeSingle
import app.identify.NoOpDialogCallback
import obvotra.ObvoTraFinishFragment
import obvotra.ObvoTraInitFragment
import app.format.throttleClicks

/**
 * As the DialogEventListener, this activity does nothing on accept and opens the charge
 * information page on cancel; it also passes itself to infoDialog.
 */
class ChargeObvoTraActivity : BaseActivity<ChargeSevenBankBinding, ChargeViewModel>(), DialogEventListener {

    override val viewModel: ChargeViewModel by viewModel()
    /**
     * Lazy, so the dialog is created only on the first tap of the information icon.
     */
    private val infoDialog by lazy {
        InformationIconChargeDialog(this, this)
    }

    /**
     * Asks for the camera before the scanner opens.
     */
    private val rxPermissions by lazy {
        ScanPermissionViewModel(this)
    }

    override fun createBinding(inflater: LayoutInflater): ChargeSevenBankBinding =
        ChargeSevenBankBinding.inflate(inflater)

    override fun initViews() {
        slideUpTransition()
        with(viewBinding) {

            toolBar.setToolBarOnClick(ChargeToolbarCallbacks(this@ChargeObvoTraActivity))
        }
        // The subscription goes into the view model's disposables rather than addJob, and while
        // the request runs it drives the loading LiveData.
        viewModel.disposables.add(
            viewModel.chargeRepository.getDepositLimit().subscribeAndObserveSingle(
                viewModel.baseSchedulerProvider
            ).bindLiveData(viewModel.loading)
                .subscribeSingle(
                    ChargeLimitErrorHandler(viewModel),
                    ChargeLimitResultHandler(viewModel)
                )
        )

        // LiveData keeps this value, so the observer added in setupListeners still receives INIT
        // when it becomes active, even if it is registered after this line.
        viewModel.navigationEvent.value = ChargeNavigation.INIT.name
    }

    override fun setupListeners() {

        viewModel.navigationEvent.observe(this@ChargeObvoTraActivity, Observer {
            // ChargeNavigation.INIT.name is the string "INIT", so that case matches the value set
            // in initViews. Any string other than "INIT" or "FINISH" leaves the screen unchanged.
            when (it) {
                "INIT" -> {
                    replaceFragment(
                        id = viewBinding.flChargeObvoTra.id,
                        fragment = ObvoTraInitFragment(),
                        animateType = TransitionType.SLIDE_TO_LEFT
                    )
                    viewBinding.btScanQRCode.setViewVisible(true)
                    viewBinding.btFinishCharge.hideView()
                    viewBinding.toolBar.setTypeToolBar(0)
                }
                "FINISH" -> {
                    replaceFragment(
                        id = viewBinding.flChargeObvoTra.id,
                        fragment = ObvoTraFinishFragment(),
                        animateType = TransitionType.SLIDE_TO_LEFT
                    )
                    viewBinding.btScanQRCode.hideView()
                    viewBinding.btFinishCharge.setViewVisible(true)
                    viewBinding.toolBar.setTypeToolBar(1)
                }
            }
        })

        viewModel.depositLimit.observe(this@ChargeObvoTraActivity, { data ->
            val formatter = DecimalFormat("###,###,###")
            formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
            val cardBalance = String.format(
                getString(R.string.text_format_param_balance),
                formatter.format(data.obvoTra ?: 0L)
            )
            viewBinding.cardBalanceView.setCardBalance(cardBalance)

            // A null balance counts as 0. For example, 999 or null shows the warning and deselects
            // the scan button, while 1000 shows no warning.
            if ((data.obvoTra ?: 0L) < 1000L) {
                val title = resources.getString(R.string.text_seven_bank_charge_warning_amount_title)
                val content = resources.getString(R.string.text_seven_bank_charge_warning_amount_content)
                showAlertDialog(title, content, NoOpDialogCallback())
                viewBinding.btScanQRCode.setButtonSelected(false)
            }
        })

        viewModel.apiErrors.observe(this@ChargeObvoTraActivity, { ex ->
            handleApiError(ex)
        })
    }

    override fun setupContent() {
        // throttleClicks limits rapid repeated taps. If the permission is granted, the
        // availability check runs. If it is denied, the rationale dialog appears only when the
        // system reports that a rationale should be shown. When that check returns false, for
        // example after a permanent denial, the tap does nothing.
        addJob { viewBinding.btScanQRCode.viewClick.throttleClicks().subscribe {
            val observable = rxPermissions.request(Manifest.permission.CAMERA)
            observable.subscribe { granted ->
                if (granted) {
                    checkChargeAvailability()
                } else {
                    var allowed = false
                    // The array holds one permission, so this loop does the same work as a single
                    // rationale check on CAMERA.
                    for (permission in arrayOf(Manifest.permission.CAMERA)) {
                        if (this@ChargeObvoTraActivity.shouldShowRequestPermissionRationale(permission)) {
                            allowed = true
                            break
                        }
                    }
                    if (allowed) {
                        showCameraPermissionRationale()
                    }
                }
            }
        } }

        addJob { viewBinding.btFinishCharge.viewClick.throttleClicks().subscribe {
            finishAndShowMain()
        } }

        // The information icon is found inside the card balance view by id, so that layout must
        // contain R.id.ivInformation or findViewById returns null here.
        addJob { viewBinding.cardBalanceView.findViewById<View>(R.id.ivInformation)
            .throttleClicks()
            .subscribe { infoDialog.show() } }
    }


    /**
     * Fetches the charge status on each call. Any failure goes to handleApiError. A successful
     * result either opens the scanner with request code 100 or shows a maintenance dialog.
     */
    fun checkChargeAvailability() {
        addJob {
            viewModel.chargeRepository.getChargeStatus().bindLiveData(viewModel.loading).subscribeAndObserveSingle(
                viewModel.baseSchedulerProvider
            ).subscribeSingle({ t: Throwable ->
                handleApiError(t)
            }) { data: ChargeStatusModel ->
                if (data.obvotraChargeAtm != null && data.obvotraChargeAtm == 2) {
                    // The scanner opens only when obvotraChargeAtm is exactly 2; null or any
                    // other value shows the maintenance message.
                    startActivityForResult(
                        Intent(this@ChargeObvoTraActivity, ScanObvoTraActivity::class.java),
                        100
                    )
                    return@subscribeSingle
                }

                // The server's message is shown only when both messagesMaintenance and its
                // obvotraChargeAtm are non-null. Otherwise the default maintenance string is
                // shown.
                val maintenanceMsg = data.messagesMaintenance
                    val messageMaintenance = maintenanceMsg?.obvotraChargeAtm
                    if (maintenanceMsg == null || messageMaintenance == null) {
                    val defaultMessage = getString(R.string.text_msg_maintenance_charge_feature)
                    showOkDialog(defaultMessage)
                } else {
                    showOkDialog(messageMaintenance)
                }

            }
        }

    }

    /**
     * Code 1000 matches the request made from the rationale dialog. An empty grantResults, which
     * happens when the request is interrupted, is treated as a denial, so the rationale dialog
     * opens again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkChargeAvailability()
            } else {
                showCameraPermissionRationale()
            }
        }
    }

    /**
     * カメラ許可が拒否された時に表示するダイアログ
     */
    fun showCameraPermissionRationale() {
        // The positive button asks for CAMERA again with code 1000. The answer comes back in
        // onRequestPermissionsResult, not through the rxPermissions stream.
        showOptionsDialog(
            getString(R.string.text_msg_title_enable_permission),
            getString(R.string.text_msg_enable_camera_permission),
            getString(R.string.text_allow),
            getString(R.string.button_cancel),
            object : ConfirmDialogFragment.ConfirmListener {
                override fun onPositive() {
                    // Activity.requestPermissions exists only from API 23, so on older versions
                    // the positive button does nothing.
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), 1000)
                    }
                }

                override fun onNegative() {
                    // Nothing
                }
            })
    }

    /**
     * Only the scanner's result with code 100 and result code 101 is handled. The code is read
     * from the "extra-code" extra. A missing intent or missing extra is ignored without any
     * message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                val result = data.getStringExtra("extra-code")
                if (result != null) {
                    // Only a 23-character code is sent to depositObvoTra, and its success or error
                    // is handled through the view model. Any other length shows the invalid-QR
                    // alert with an empty title.
                    if (result.length == 23) {
                        viewModel.disposables.add(
                            viewModel.chargeRepository.depositObvoTra(result).subscribeAndObserveSingle(
                                viewModel.baseSchedulerProvider
                            ).bindLiveData(viewModel.loading)
                                .subscribeSingle(
                                    ChargeObvoTraErrorHandler(viewModel),
                                    ChargeObvoTraResultHandler(viewModel)
                                )
                        )
                    } else {
                        val message = getString(R.string.msg_error_qr_code_seven_bank_not_valid)
                        showAlertDialog("", message, object : AlertDialogFragment.Factory.Callback {
                            override fun onConfirmed() {}
                        })
                    }
                }
            }
        }
    }

    /**
     * Both branches call finishAndShowMain, so the back button leaves the same way on every
     * fragment.
     */
    override fun onBackPressed() {
        val fragment = findFragmentAt(viewBinding.flChargeObvoTra.id)
        if (fragment is ObvoTraFinishFragment) {
            finishAndShowMain()
            return
        }
        finishAndShowMain()
    }
    override fun onAccept() {
        // Nothing
    }

    /**
     * Passes an empty title and the charge information URL resource under the "extra-title" and
     * "extra-url" keys.
     */
    override fun onCancel() {
        // Open the charge information web page
        val bundle = Bundle()
        bundle.putString("extra-title", "")
        bundle.putString("extra-url", getString(R.string.url_information_charge))
        startActivityWithArgs(
            WebViewActivity::class,
            bundle
        )
    }
}

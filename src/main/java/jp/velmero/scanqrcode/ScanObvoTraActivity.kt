/*
 * Runs the same camera scanning flow as ScanActivity, but on a screen with a MainToolbar whose
 * title comes from a string resource. The camera starts in onResume after the result handler is
 * set, and it stops in onPause. A decoded value comes back under extra-code with result code 101,
 * so callers can treat both scanners alike. The toolbar's back button leaves without a result.
 */
package jp.velmero.scanqrcode

import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.sms2.BaseActivity
import app.sms2.BaseViewModel
import app.sms2.EmptyViewModel
import com.google.zxing.Result
import ui.binding.LinearScannerBinding
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanObvoTraActivity : BaseActivity<LinearScannerBinding, EmptyViewModel>(), ZXingScannerView.ResultHandler {

    override val viewModel: EmptyViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater): LinearScannerBinding = LinearScannerBinding.inflate(inflater)
    override fun initViews() {
        val binding = getBinding() as LinearScannerBinding
        val title = getString(R.string.text_seven_bank_charge_title)
        binding.toolbar.setTitleTooBar(title)
    }

    override fun setupListeners() {}
    override fun setupContent() {
        val binding = getBinding() as LinearScannerBinding
        binding.toolbar.setToolBarOnClick(
            object : MainToolbar.ToolbarListener {
                override fun onBackClick() {
                    // Leaving through the toolbar sets no result, so the caller sees
                    // RESULT_CANCELED and no extra-code.
                    finish()
                }

                // Close clicks have no effect on this screen.
                override fun onCloseClick() {
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        val binding = getBinding() as LinearScannerBinding
        binding.scannerView.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        val binding = getBinding() as LinearScannerBinding
        binding.scannerView.setResultHandler(this)
        binding.scannerView.startCamera()
    }

    override fun handleResult(result: Result?) {
        val binding = getBinding() as LinearScannerBinding

        binding.scannerView.resumeCameraPreview(this)

        val intent = Intent()
        // As in ScanActivity, a null result arrives as the text "null".
        intent.putExtra("extra-code", result.toString())
        // Any screen that starts this scanner must check for 101 to tell a scan from a cancel.
        setResult(101, intent)
        finish()
    }
}

/*
 * Shows a camera barcode scanner and hands the first decoded value back to the calling activity.
 * The camera runs only between onResume and onPause, and the result handler is set on every resume
 * just before startCamera. Tapping the message view closes the screen without a result.
 */
package jp.velmero.scanqrcode

import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.sms2.BaseActivity
import app.sms2.BaseViewModel
import app.sms2.EmptyViewModel
import com.google.zxing.Result
import ui.binding.RelativeScannerBinding
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanActivity : BaseActivity<RelativeScannerBinding, EmptyViewModel>(), ZXingScannerView.ResultHandler {

    override val viewModel: EmptyViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater): RelativeScannerBinding = RelativeScannerBinding.inflate(inflater)

    override fun setupContent() {}

    override fun initViews() {
        val binding = getBinding() as RelativeScannerBinding
        // Finishing here sets no result, so the caller gets RESULT_CANCELED and no data.
        binding.messageView.setOnClickListener { finish() }
    }

    override fun setupListeners() {}

    override fun onPause() {
        super.onPause()
        val binding = getBinding() as RelativeScannerBinding
        binding.scannerView.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        val binding = getBinding() as RelativeScannerBinding
        binding.scannerView.setResultHandler(this)
        binding.scannerView.startCamera()
    }

    override fun handleResult(result: Result?) {
        val binding = getBinding() as RelativeScannerBinding

        binding.scannerView.resumeCameraPreview(this)

        val intent = Intent()
        // Kotlin turns a null Result into the string "null", so callers can receive that text.
        intent.putExtra("extra-code", result.toString())
        // Callers must test for result code 101, not RESULT_OK, before they read extra-code.
        setResult(101, intent)
        finish()
    }
}

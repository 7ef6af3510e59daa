/*
 * Shows the start screen of the charge flow, which has two links. The tutorial link opens its URL
 * inside WebViewActivity. The find link sends an ACTION_VIEW intent, so any app that handles the
 * URL may open it. The listeners are attached in loadData, while setupViews and observeData stay
 * empty. Each link is its own anonymous object with its own lastClickTime, so a tap on one never
 * blocks the other.
 */
package obvotra

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.charge.ChargeViewModel
import app.extensions.startActivityFromFragment
import app.sms2.BaseSmsFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import obvotra.databinding.ObvoTraInitBinding

class ObvoTraInitFragment : BaseSmsFragment<ObvoTraInitBinding, ChargeViewModel>() {
    override val viewModel: ChargeViewModel by activityViewModel()

    override fun setupViews() {
    }

    override fun observeData() {
    }

    override fun loadData() {
        (binding as ObvoTraInitBinding).tutorialObvoTra.setOnClickListener(
            object : View.OnClickListener {
                // Starts at 0, so the first tap always passes: the current epoch time in
                // milliseconds is far above 300.
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    val clickTime = System.currentTimeMillis()
                    // Ignore repeated taps within 300 ms
                    if (clickTime - lastClickTime > 300) {
                        val bundle = Bundle().apply {
                            // Hands the tutorial URL to the web view screen under the "extra-url"
                            // key.
                            putString("extra-url", getString(R.string.url_seven_bank_charge_tutorial))
                        }
                        // The qualified this is required because a plain this inside the anonymous
                        // object would be the listener, not the fragment.
                        this@ObvoTraInitFragment.startActivityFromFragment(WebViewActivity::class, bundle)
                        // Updated only when a tap is acted on. For example, if a tap at 1000 ms is
                        // accepted, a tap at 1200 is ignored and a tap at 1350 is accepted.
                        lastClickTime = clickTime
                    }
                }
            }
        )

        (binding as ObvoTraInitBinding).tvFindObvoTra.setOnClickListener(
            object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    val clickTime = System.currentTimeMillis()
                    // Ignore repeated taps within 300 ms
                    if (clickTime - lastClickTime > 300) {
                        val uri = Uri.parse(getString(R.string.url_find_seven_bank))
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                        // Same rule as the tutorial link; this timestamp belongs to this listener
                        // alone.
                        lastClickTime = clickTime
                    }
                }
            }
        )
    }

    override fun createBinding(inflater: LayoutInflater): ObvoTraInitBinding = ObvoTraInitBinding.inflate(inflater)

}

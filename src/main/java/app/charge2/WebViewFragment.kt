/*
 * Fragment that shows the view model's paymentUrl in a WebView with its toolbar hidden. setupViews
 * sets up JavaScript, storage, zoom and the user agent, then wipes cookies and cache so no earlier
 * session carries over. It registers JsBridge under the name JavaScriptInterface and loads the
 * page, and from then on CardFragment handles navigation while WebBackKeyListener handles the back
 * key. The URL comes from the activity-scoped view model and is blanked in onDestroy.
 */
package app.charge2

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import app.databinding.FragmentWebViewBinding
import app.payment2.PaymentViewModel
import app.charge2.CreditStepFragment as BaseSmsFragment
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewFragment : BaseSmsFragment<FragmentWebViewBinding>() {
    override val viewModel: PaymentViewModel by viewModel(ownerProducer = {
        requireActivity()
    })

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        binding.toolBar.visibility = View.GONE
        // An initial scale of 1, together with overview mode and a wide viewport, shows the page
        // zoomed out to fit its full width.
        binding.webView.setInitialScale(1)
        binding.webView.apply {
            with(settings) {
                // An app-specific suffix from resources is added to the WebView's default user
                // agent rather than replacing it.
                userAgentString = "$userAgentString${this@WebViewFragment.resources.getString(R.string.text_user_agent)}"
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                defaultZoom = WebSettings.ZoomDensity.FAR
                builtInZoomControls = true
            }

            val extraHeaders = HashMap<String, String>()
            val jsBridge = JsBridge()

            // Start every page load without cookies from an earlier session
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            } else {
                val cookieSyncManager = CookieSyncManager.createInstance(activity)
                cookieSyncManager.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncManager.stopSync()
                cookieSyncManager.sync()
            }

            // Passing true also deletes the disk cache, not only the in-memory cache.
            clearCache(true)

            addJavascriptInterface(jsBridge, "JavaScriptInterface")
            loadUrl(viewModel.paymentUrl, extraHeaders)
            webViewClient = CardFragment(this@WebViewFragment)
            setOnKeyListener(WebBackKeyListener(binding))
        }
    }

    override fun observeData() {
    }

    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Blanking the shared URL keeps a later WebViewFragment from reopening this payment page.
        viewModel.paymentUrl = ""
    }

    override fun onDestroyView() {
        // The WebView is destroyed before super.onDestroyView, while the binding still holds it.
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.postErrorResult(0, "")
    }

    override fun inflateViewBinding(inflater: LayoutInflater): FragmentWebViewBinding =
        FragmentWebViewBinding.inflate(inflater)

    class JsBridge {
        @JavascriptInterface
        fun onSuccess(data: String) {
        }
    }
}

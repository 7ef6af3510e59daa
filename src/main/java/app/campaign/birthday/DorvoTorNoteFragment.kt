/*
 * Shows, in a WebView, the page named by the card product's cardApplyNotesUrlResId, which is
 * picked from the design code held in the activity-shared view model. createBinding inflates the
 * layout and builds the binding by hand. setupViews starts a fetch job, configures the WebView,
 * clears cookies and loads the URL. observeData reacts to registration events by stepping back in
 * WebView history or closing the page. The submit button pops the back stack to index 1, and
 * onDestroyView destroys the WebView before the base class tears the view down.
 */
package app.campaign.birthday

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.dorvotor.DorvoTorViewModel
import app.dorvotor.CardAlternateFetch
import app.card.top.CallbackObserver
import app.extensions.popBackStackToIndex
import app.format.NotifyObserver
import app.models.card.CardProduct
import app.sms2.BaseSmsFragment
import databinding.CampaignCardNoteBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.card.seven_bank_campaign.DorvoTorActivity
import androidx.datastore.preferences.protobuf.i1_2

class DorvoTorNoteFragment : BaseSmsFragment<CampaignCardNoteBinding, DorvoTorViewModel>() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    // Shares the hosting activity's view model, resolved through Koin
    override val viewModel: DorvoTorViewModel by activityViewModel()

    /**
     * Fetches the required views in order (btnSubmit, progressBar, webView) through i1_2.l and
     * null-checks each one; missingId always holds the ID of the view currently being checked. If
     * a view is null, control falls through to the throw, which names that resource. For example,
     * if btnSubmit and progressBar are found but webView is not, missingId is R.id.webView.
     */
    override fun createBinding(inflater: LayoutInflater): CampaignCardNoteBinding {
        // Inflated with no parent and attachToRoot false, so the returned root is unattached and
        // is later cast to ConstraintLayout for the binding.
        val view = inflater.inflate(R.layout.fragment_campaign_card_note, null, false)
        var missingId = R.id.btnSubmit
        val btnSubmit = i1_2.l(view, R.id.btnSubmit) as BottomButton?
        if (btnSubmit != null) {
            missingId = R.id.progressBar
            val progressBar = i1_2.l(view, R.id.progressBar) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.webView
                val webView = i1_2.l(view, R.id.webView) as WebView?
                if (webView != null) {
                    // Reached only when all three views are non-null.
                    return CampaignCardNoteBinding(view as ConstraintLayout, btnSubmit, progressBar, webView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // The design value is read immediately after the job is launched; the WebView is set up
        // only if cardDesignLiveData already holds a value with a non-null designCode, and
        // otherwise nothing is loaded.
        viewModel.launchJob(CardAlternateFetch(viewModel))
        viewModel.cardDesignLiveData.value?.let {
            it.designCode?.let {
                // The design code is mapped through CardProduct.fromValue to a string resource
                // that holds the page URL.
                val urlStr = getString(CardProduct.fromValue(it).cardApplyNotesUrlResId)
                with(binding) {
                    // Initial scale 1, combined with loadWithOverviewMode and useWideViewPort
                    // below, starts the page zoomed out so its full width fits the view.
                    webView.setInitialScale(1)
                    webView.settings.apply {
                        // Appends the app's user-agent text to the WebView's default string rather
                        // than replacing it.
                        userAgentString += resources.getString(R.string.text_user_agent)
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        defaultZoom = WebSettings.ZoomDensity.FAR
                        builtInZoomControls = true
                    }
                    // Passed with the load request; it is empty, so no extra headers are sent.
                    val extraHeader = hashMapOf<String, String>()
                    // Cookies are cleared before the page loads. On API 22 and above this uses
                    // removeAllCookies and flush; older versions clear them through
                    // CookieSyncManager's start, remove, stop and sync sequence.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        CookieManager.getInstance().removeAllCookies(null)
                        CookieManager.getInstance().flush()
                    } else {
                        val cookieSyncMngr = CookieSyncManager.createInstance(context)
                        cookieSyncMngr.startSync()
                        val cookieManager = CookieManager.getInstance()
                        cookieManager.removeAllCookie()
                        cookieManager.removeSessionCookie()
                        cookieSyncMngr.stopSync()
                        cookieSyncMngr.sync()
                    }
                    webView.loadUrl(urlStr, extraHeader)
                    webView.clearCache(true)
                    // The clients are assigned after loadUrl, so progress-bar updates come from
                    // whatever callbacks arrive after this point.
                    webView.webViewClient = CampaignWebViewClient(this)
                    webView.webChromeClient = ProgressWebChromeClient(this)
                }
            }
        }
    }

    override fun observeData() {
        // On each registration event, the WebView goes back one page if it has history; only when
        // no history is left does the fragment close.
        viewModel.cardRegisteredEvents.observe(this, NotifyObserver {
            binding.webView.apply {
                if (canGoBack()) goBack()
                else closePage()
            }
        })
        viewModel.apiErrors.observe(this, CallbackObserver(this, 2))
    }

    private fun closePage() {
        // Result code 0 is posted only when hosted by DorvoTorActivity.
        if (activity is DorvoTorActivity) {
            viewModel.postErrorResult(DEFAULT_CODE, null)
        }
        // The fragment back stack is popped whatever the host is; if the activity is null, nothing
        // happens.
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun loadData() {
        with(binding) {
            btnSubmit.viewClick.setOnClickListener(object : View.OnClickListener {
                // Ignores repeated taps within 300 ms
                private var lastClickTime = 0L

                // The listener object keeps its own lastClickTime. For example, a tap at 1000 ms
                // is accepted, because 0 is far in the past. A tap at 1200 ms is only 200 ms later
                // and is ignored, and since ignored taps do not update the time, a tap at 1350 ms
                // is 350 ms after the accepted one and passes.
                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 300L) {
                        // Returns the host activity's back stack to index 1 through the
                        // popBackStackToIndex extension.
                        activity?.popBackStackToIndex(1)
                        lastClickTime = currentTimeMillis
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        with(binding) {
            // The WebView is destroyed before the base class's onDestroyView runs.
            webView.destroy()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        // Every resume posts result code 2 with no payload, before the base onResume runs.
        viewModel.postErrorResult(2, null)
        super.onResume()
    }
}

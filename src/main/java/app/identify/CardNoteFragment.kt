/*
 * Shows a note page in a WebView, picking one of two URL resources by whether the current card's
 * type matches ProductCode.REAL. setupViews first launches CheckNotesAction, then configures the
 * WebView, clears cookies and loads the page, while page callbacks show, update and hide the
 * progress bar. Each cardSelectedState notification goes back through the WebView history and
 * leaves the fragment only once no history is left. The submit button pops back to index 1, and
 * onResume posts step 2 with the note title through postErrorResult.
 */
package app.identify

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebChromeClient
import app.extensions.hideView
import app.extensions.popBackStackToIndex
import app.extensions.setViewVisible
import app.format.NotifyObserver
import app.models.card.ProductCode
import app.sms2.BaseSmsFragment
import databinding.CardNoteBinding
import jp.velmero.R
import jp.velmero.feature.card.ultra_card_issuance.fragment.settingCreateCard.TelsaVoTodoListActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CardNoteFragment : BaseSmsFragment<CardNoteBinding, IdentifyViewModel>() {
    /**
     * Scoped to the activity, so this fragment shares one IdentifyViewModel with sibling fragments
     * such as PublishCardFragment in the same activity.
     */
    override val viewModel: IdentifyViewModel by activityViewModel()

    override fun setupViews() {
        viewModel.launchJob(CheckNotesAction(viewModel))
        // A REAL card type loads the 2_4_3b note; every other type loads the 2_4_3a note.
        if (viewModel.cardState.value?.cardType == ProductCode.REAL.value) {
            loadWebPage(getString(R.string.text_url_check_note_2_4_3b))
        } else {
            loadWebPage(getString(R.string.text_url_check_note_2_4_3a))
        }
    }

    override fun observeData() {
        // Each notification uses up one WebView history entry, so the user leaves the fragment
        // only when the page cannot go back any further.
        viewModel.cardSelectedState.observe(this, NotifyObserver {
            val activity = activity
            if (binding.webView.canGoBack()){
                binding.webView.goBack()
            }else{
                if (activity is TelsaVoTodoListActivity){
                    // The error result goes back to INITIAL_VALUE only when hosted by
                    // TelsaVoTodoListActivity.
                    viewModel.postErrorResult(INITIAL_VALUE,null)
                }
                activity?.supportFragmentManager?.popBackStack()
            }
        })
    }

    override fun loadData() {
        binding.btnSubmit.viewClick.setOnClickListener(object : View.OnClickListener {
            // This field lives in the listener object; because it starts at 0, the first click is
            // always accepted, since the current time is far above 300.
            private var mLastClickTime: Long = 0

            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()

                // Clicks within 300 ms of the last accepted one are ignored
                if (currentClickTime - mLastClickTime > 300) {
                    // When the fragment is detached, activity is null, and an accepted click only
                    // updates the stored time.
                    activity?.let {
                        it.popBackStackToIndex(1)
                    }
                    mLastClickTime = currentClickTime
                }
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebPage(url: String) {
        // The page callbacks keep using the binding of the page they were set up for
        val pageBinding = binding
        // Together with overview mode and a wide viewport, this initial scale opens the page
        // zoomed out to fit the screen width, and the built-in zoom controls still allow zooming
        // in.
        binding.webView.setInitialScale(1)
        // The resource text is appended to the WebView's default user agent rather than replacing
        // it.
        binding.webView.settings.userAgentString = binding.webView.settings.userAgentString + resources.getString(R.string.text_user_agent)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        binding.webView.settings.builtInZoomControls = true
        val extraHeaders: MutableMap<String, String> = HashMap()

        //clear cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }

        binding.webView.loadUrl(url, extraHeaders)
        binding.webView.clearCache(true)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                pageBinding.progressBar?.let { progressBar->
                    progressBar.hideView()
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                pageBinding.progressBar?.let{ progressBar->
                    progressBar.setViewVisible(true)
                }
                super.onPageStarted(view, url, favicon)
            }

            // Loading the URL here and returning true keeps every followed link inside this
            // WebView instead of handing it to the system.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                view.loadUrl(url)
                return true
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                pageBinding.progressBar?.let { progressBar ->
                    progressBar.progress = newProgress
                    // Either this callback or onPageFinished may hide the bar first, and
                    // onPageStarted makes it visible again for the next page.
                    if (newProgress == 100) {
                        pageBinding.progressBar.hideView()
                    }
                }
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): CardNoteBinding {
        return CardNoteBinding.inflate(inflater)
    }

    override fun onDestroyView() {
        // The WebView is destroyed while binding can still be reached, before the base class runs
        // its own view teardown.
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        // This screen posts step 2, and PublishCardFragment posts step 3.
        viewModel.postErrorResult(
            2,
            resources.getString(R.string.text_check_the_note)
        )
        super.onResume()
    }

    private companion object {
        private const val INITIAL_VALUE = 0
    }
}

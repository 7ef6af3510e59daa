/*
 * WebView client that keeps every followed link inside the same WebView and drives the binding's
 * progress bar, calling setViewInvisible(true) when a page starts and hideView when it finishes.
 */
package app.campaign.birthday

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.extensions.hideView
import app.extensions.setViewInvisible
import databinding.CampaignCardNoteBinding

class CampaignWebViewClient(val binding: CampaignCardNoteBinding) : WebViewClient() {

    /**
     * Loading the URL here and returning true means the host handles the navigation, so links open
     * in this WebView rather than being passed to another app.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        binding.progressBar.setViewInvisible(true)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        binding.progressBar.hideView()
        super.onPageFinished(view, url)
    }
}

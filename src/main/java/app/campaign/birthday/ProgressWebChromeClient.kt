/*
 * Mirrors WebView load progress from 0 to 100 in the binding's progress bar and hides the bar at
 * 100. It then calls the default WebChromeClient handling.
 */
package app.campaign.birthday

import android.webkit.WebChromeClient
import android.webkit.WebView

import databinding.CampaignCardNoteBinding
import app.extensions.hideView

class ProgressWebChromeClient(
    private val viewBinding: CampaignCardNoteBinding
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        viewBinding.progressBar.progress = newProgress
        if (newProgress == 100) {
            viewBinding.progressBar.hideView()
        }
        super.onProgressChanged(view, newProgress)
    }
}

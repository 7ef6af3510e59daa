/*
 * Page client that keeps the progress bar in step with page loads and decides whether a tapped
 * link opens inside this WebView or in an outside app.
 */
package app.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import webviewbinding.WebViewBinding
import app.extensions.hideView
import app.extensions.setViewInvisible
import jp.velmero.library.webview.WebViewActivity

internal class WebViewPageClient(
    private val binding: WebViewBinding,
    private val activity: WebViewActivity
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        binding.progressBar.hideView()
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        binding.progressBar.setViewInvisible(true)
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // With openSubLinkInBrowser set, http and https links go to an external handler through
        // ACTION_VIEW. Other schemes, and every link when the flag is off, load in this WebView.
        if (activity.openSubLinkInBrowser && (url.startsWith("http://") || url.startsWith("https://"))) {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            view.loadUrl(url)
        }
        // Always returning true stops the WebView's own navigation, so the branch above alone
        // decides where the link loads.
        return true
    }
}

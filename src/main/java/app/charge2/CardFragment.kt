package app.charge2

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import navigation.flow.CreditStep

/**
 * The 3-D Secure page's client (WebViewFragment): the card company's pages load in the web view
 * until it sends the browser to the charge's completion address (a path ending in "/3ds/complete",
 * with "result=success" or another result in its query); the result is kept for the completion
 * step (isLoaded), which the charge then shows.
 */
class CardFragment(private val fragment: WebViewFragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        complete(request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = complete(url)

    /** True (the web view loads nothing more) when [url] is the completion address. */
    private fun complete(url: String): Boolean {
        val uri = android.net.Uri.parse(url)
        if (uri.path?.endsWith(COMPLETE_PATH) != true) return false
        val viewModel = fragment.viewModel
        viewModel.isLoaded = uri.getQueryParameter("result") == "success"
        viewModel.navigateTo(CreditStep.REGISTER_CREDIT_COMPLETE)
        return true
    }

    companion object {
        const val COMPLETE_PATH = "/3ds/complete"
    }
}

package dialog

import android.os.Bundle

/**
 * Link actions offered by a dialog that shows web content: openWebPage handles a tapped url,
 * launchWebView opens the in-app web view with the given extras.
 */
interface WebViewCallback {
    fun openWebPage(url: String?)
    fun launchWebView(bundle: Bundle)
}

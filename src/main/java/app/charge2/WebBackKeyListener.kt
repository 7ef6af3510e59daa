package app.charge2

import android.view.KeyEvent
import android.view.View

class WebBackKeyListener(val webViewHolder: WebViewHolder) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webViewHolder.webView.canGoBack()) {
                    webViewHolder.webView.goBack()
                    return true
                }
            }
        }
        // The key is reported unconsumed unless the page went back, so other handlers still get
        // back otherwise.
        return false
    }

}

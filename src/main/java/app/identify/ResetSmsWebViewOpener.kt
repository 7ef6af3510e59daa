/*
 * Opens the SMS reset page in WebViewActivity. It first disables the SMS code description text,
 * then passes the page's URL and title as string extras under "extra-url" and "extra-title".
 */
package app.identify

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class ResetSmsWebViewOpener(private val owner: ConfirmSmsForEmailFragment) : () -> Unit {
    override fun invoke() {
        owner.viewBinding.tvDescriptionCodeSms.setViewEnabled(false)
        Bundle().apply {
            putString("extra-url", owner.getString(R.string.text_url_email_reset_sms))
            putString("extra-title", owner.getString(R.string.text_url_email_reset_sms_title))
        }.let {
            owner.startActivityFromFragment(WebViewActivity::class, it)
        }
    }
}

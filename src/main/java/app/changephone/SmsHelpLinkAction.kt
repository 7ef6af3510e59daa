package app.changephone

import android.os.Bundle
import app.changephone.ConfirmCodeFragment.Companion.getBinding
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

/**
 * Opens the help page for a code SMS that did not arrive. The link is disabled until the screen
 * resumes, so a second tap cannot open another web view.
 */
class SmsHelpLinkAction(private val fragment: ConfirmCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.getBinding().tvDescriptionCodeSmsResend.setViewEnabled(false)
        val bundle = Bundle()
        bundle.putString("extra-url", fragment.getString(R.string.text_url_phone_reset_sms))
        bundle.putString("extra-title", fragment.getString(R.string.text_url_phone_reset_sms_title))
        fragment.startActivityFromFragment(WebViewActivity::class, bundle)
    }
}

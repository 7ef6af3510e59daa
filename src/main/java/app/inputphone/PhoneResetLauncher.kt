/*
 * Disables the resend text, then starts the web view activity with a URL and title read from
 * string resources.
 */
package app.inputphone

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

// Opens the SMS reset help page in the in-app web view
class PhoneResetLauncher(private val owner: ConfirmCodeSmsFragment) : () -> Unit {
    override fun invoke() {
        // This method never enables the resend text again.
        owner.binding.tvDescriptionCodeSmsResend.setViewEnabled(false)
        val bundle = Bundle()
        bundle.putString("extra-url", owner.getString(R.string.text_url_phone_reset_sms))
        bundle.putString("extra-title", owner.getString(R.string.text_url_phone_reset_sms_title))
        owner.startActivityFromFragment(WebViewActivity::class, bundle)
    }
}

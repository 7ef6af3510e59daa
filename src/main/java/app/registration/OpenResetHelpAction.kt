/*
 * Disables the resend description view and then opens WebViewActivity, passing the SMS reset help
 * URL and its title under the keys "extra-url" and "extra-title".
 */
package app.registration

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class OpenResetHelpAction(private val fragment: ConfirmSmsFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.tvDescriptionCodeSmsResend.setViewEnabled(false)
        val bundle = Bundle().apply {
            putString(
                "extra-url",
                fragment.getString(R.string.text_url_phone_reset_sms),
            )
            putString(
                "extra-title",
                fragment.getString(R.string.text_url_phone_reset_sms_title),
            )
        }
        fragment.startActivityFromFragment(WebViewActivity::class, bundle)
    }
}

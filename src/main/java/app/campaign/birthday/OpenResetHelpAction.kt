/*
 * Disables the SMS code description text and opens WebViewActivity with a reset-help URL and title
 * taken from string resources, passed under "extra-url" and "extra-title".
 */
package app.campaign.birthday

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class OpenResetHelpAction(
    private val fragment: ConfirmCodeSmsFragment
) : Function0<Unit> {

    override fun invoke() {
        val fragment_this = fragment
        val view = fragment_this.viewBinding.tvDescriptionCodeSms
        val bool = false
        // Disabled before the activity starts; nothing in this action enables it again.
        view.setViewEnabled(bool)

        val bundle = Bundle()
        bundle.putString(
            "extra-url",
            fragment_this.getString(R.string.text_url_email_reset_sms)
        )
        bundle.putString(
            "extra-title",
            fragment_this.getString(R.string.text_url_email_reset_sms_title)
        )
        fragment_this.startActivityFromFragment(WebViewActivity::class, bundle)
    }

}

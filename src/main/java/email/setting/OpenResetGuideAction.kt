/*
 * Action for a ConfirmSmsFragment that disables secondLabel and then opens WebViewActivity. The
 * URL and the title come from string resources and are passed under the extra-url and extra-title
 * keys.
 */
package email.setting

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class OpenResetGuideAction(private val fragment: ConfirmSmsFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            viewBinding.secondLabel.setViewEnabled(false)
            Bundle().run {
                putString("extra-url", fragment.getString(R.string.text_url_email_reset_sms))
                putString(
                    "extra-title",
                    fragment.getString(R.string.text_url_email_reset_sms_title)
                )
                // Inside run the bundle is the receiver, so this refers to the bundle passed as
                // extras, not to the fragment.
                startActivityFromFragment(WebViewActivity::class, this)
            }
        }
    }
}

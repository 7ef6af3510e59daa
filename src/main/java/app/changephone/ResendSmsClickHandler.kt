/*
 * Handles the resend-SMS link on the confirm-code screen: it disables that link and opens
 * WebViewActivity with a URL and title from string resources.
 */
package app.changephone

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

internal class ResendSmsClickHandler(
    private val owner: ConfirmCodeFragment
) : Function0<Unit> {

    override fun invoke() {
        val viewBinding = ConfirmCodeFragment.binding(owner)
        // The link is disabled before the activity starts, and nothing in this handler enables it
        // again.
        viewBinding.tvDescriptionCodeSmsResend.setViewEnabled(false)

        val bundle = Bundle()
        // Both strings are resolved through the fragment, which must therefore be attached when
        // invoke runs.
        bundle.putString(
            "extra-url",
            owner.getString(R.string.text_url_phone_reset_sms)
        )
        bundle.putString(
            "extra-title",
            owner.getString(R.string.text_url_phone_reset_sms_title)
        )

        val target = owner
        target.startActivityFromFragment(
            WebViewActivity::class,
            bundle
        )
    }
}

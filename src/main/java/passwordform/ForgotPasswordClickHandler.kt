/*
 * Handles the forgot-password action. It disables the description view and then opens
 * WebViewActivity with a URL and a title taken from string resources.
 */
package passwordform

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class ForgotPasswordClickHandler(
    private val fragment: SettingPasswordContainerFragment
) : () -> Unit {

    override fun invoke() {
        // Disabled before the activity starts; nothing in this class turns it back on.
        fragment.viewBinding.tvDescription.setViewEnabled(false)
        val bundle = Bundle()
        // The extras go under literal keys, so the started activity must read them by exactly
        // these names.
        bundle.putString("extra-url", fragment.getString(R.string.text_url_forgot_password_screen_url))
        bundle.putString("extra-title", fragment.getString(R.string.text_url_forgot_password_screen_title))
        fragment.startActivityFromFragment(WebViewActivity::class, bundle)
    }
}

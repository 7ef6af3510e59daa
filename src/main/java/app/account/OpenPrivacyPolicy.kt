/*
 * Opens the privacy policy in WebViewActivity. Its URL and title come from string resources and
 * are passed in a Bundle under the extra-url and extra-title keys.
 */
package app.account

import android.os.Bundle
import android.view.View

import app.extensions.startActivityFromFragment

import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class OpenPrivacyPolicy(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        Bundle().apply {
            putString("extra-url", fragment.getString(R.string.text_url_policy))
            putString("extra-title", fragment.getString(R.string.text_url_policy_title))
        }.apply {
            fragment.startActivityFromFragment(WebViewActivity::class, this)
        }
    }
}

/*
 * Opens the FAQ page in WebViewActivity. The URL and the title come from string resources and
 * travel under the extra-url and extra-title keys, like the other page openers.
 */
package app.account

import android.os.Bundle
import android.view.View

import app.extensions.startActivityFromFragment

import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class OpenFaq(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        Bundle().apply {
            putString("extra-url", fragment.getString(R.string.text_url_faq))
            putString("extra-title", fragment.getString(R.string.text_url_faq_title))
        }.apply {
            fragment.startActivityFromFragment(WebViewActivity::class, this)
        }
    }
}

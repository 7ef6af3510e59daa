/*
 * Opens the operating company page in WebViewActivity. The URL and the title are string resources,
 * put into a Bundle under the extra-url and extra-title keys before launch.
 */
package app.account

import android.os.Bundle
import android.view.View

import app.extensions.startActivityFromFragment

import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class OpenOperatingCompany(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        Bundle().apply {
            putString("extra-url", fragment.getString(R.string.text_url_operating_company))
            putString("extra-title", fragment.getString(R.string.text_url_operating_company_title))
        }.apply {
            fragment.startActivityFromFragment(WebViewActivity::class, this)
        }
    }
}

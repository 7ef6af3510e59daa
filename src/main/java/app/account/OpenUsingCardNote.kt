/*
 * Opens the card usage notes page in WebViewActivity. Its URL and title are read from string
 * resources and sent in a Bundle under the extra-url and extra-title keys.
 */
package app.account

import android.os.Bundle
import android.view.View

import app.extensions.startActivityFromFragment

import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class OpenUsingCardNote(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        Bundle().apply {
            putString("extra-url", fragment.getString(R.string.text_url_using_card_note))
            putString("extra-title", fragment.getString(R.string.text_url_using_card_note_title))
        }.apply {
            fragment.startActivityFromFragment(WebViewActivity::class, this)
        }
    }
}

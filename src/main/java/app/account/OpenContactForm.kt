/*
 * Opens the contact form in WebViewActivity, passing the URL and the title under the extra-url and
 * extra-title Bundle keys. The query carries the stored session token and the timer repository's
 * phone number.
 */
package app.account

import android.net.Uri
import android.os.Bundle
import android.view.View

import app.extensions.startActivityFromFragment

import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class OpenContactForm(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        Bundle().apply {
            val token: String = fragment.viewModel.userRepository.getToken().orEmpty()
            // orEmpty keeps a missing value from being interpolated as the text null, and
            // Uri.encode escapes query characters, so a value such as a&b arrives as a%26b and
            // cannot split the query.
            val reference: String = fragment.viewModel.timerCountdownRepository.getPhoneNumber().orEmpty()
            // The contact form is prefilled with the stored user data and the reference value
            putString("extra-url", "https://help.service.example/hc/ja/requests/new?ticket_form_id=360003142734\n&tf_360034852434=${Uri.encode(token)}\n&tf_360034754913=${Uri.encode(reference)}")
            putString("extra-title", fragment.getString(R.string.text_url_contact_title))
        }.apply {
            // Runs once the Bundle is filled and hands it over as the launch extras.
            fragment.startActivityFromFragment(WebViewActivity::class, this)
        }
    }
}

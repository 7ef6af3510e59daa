/*
 * Click handler that opens WebViewActivity from the confirm fragment, titled with the
 * about-each-card string and pointed at the campaign's link URL.
 */
package app.dorvotor

import android.os.Bundle
import android.view.View
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class AboutCardLinkOpener(
    private val fragment: ConfirmDorvoTorTypeFragment,
    private val viewModel: DorvoTorViewModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        val bundle = Bundle().apply {
            putString("extra-title", fragment.getString(R.string.text_url_about_each_card_title))
            // Null when campaignInfo is unset or has no link.
            putString("extra-url", viewModel.campaignInfo?.linkUrl)
        }
        fragment.startActivityFromFragment(WebViewActivity::class, bundle)
    }
}

/*
 * Opens the card explanation page in a web view when the attached view is clicked, with the title
 * and URL read from string resources.
 */
package app.card.issuance

import android.os.Bundle
import android.view.View
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class AboutCardClickListener(private val fragment: SelectCardTypeFragment) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that follow the previous one within 300 ms.
        if (currentTime - lastClickTime > 300L) {
            fragment.startActivityFromFragment(
                WebViewActivity::class, Bundle().apply {
                    putString("extra-title", fragment.getString(R.string.text_url_about_each_card_title))
                    putString("extra-url", fragment.getString(R.string.text_url_about_each_card))
                }
            )
            // Set only for accepted clicks, so ignored taps do not push the 300 ms window forward;
            // for example clicks at 0, 250 and 350 ms open the page twice.
            lastClickTime = currentTime
        }
    }
}

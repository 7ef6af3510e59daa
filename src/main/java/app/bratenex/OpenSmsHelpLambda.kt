/*
 * When invoked, opens the SMS help page in WebViewActivity, with its URL and title taken from
 * string resources. It is shaped as a no-argument function so it can stand in for a () -> Unit.
 */
package app.bratenex

import android.os.Bundle
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.feature.charge.bratenex.fragment.BratenexSmsCodeInputFragment
import jp.velmero.library.webview.WebViewActivity
import kotlin.jvm.internal.Lambda

class OpenSmsHelpLambda(private val fragment: BratenexSmsCodeInputFragment) :
        Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The "extra-url" and "extra-title" keys carry the page address and heading.
        val bundle = Bundle()
        bundle.putString(
            "extra-url",
            this.fragment.getString(R.string.url_bratenex_sms_here)
        )
        bundle.putString(
            "extra-title",
            this.fragment.getString(R.string.url_bratenex_sms_here_title)
        )
        this.fragment.startActivityFromFragment(WebViewActivity::class, bundle)
    }
}

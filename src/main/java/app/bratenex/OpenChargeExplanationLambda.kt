/*
 * When invoked, opens the charge explanation page in WebViewActivity, passing its URL and title
 * string resources in a Bundle. As a no-argument function object, it fits wherever a () -> Unit is
 * expected.
 */
package app.bratenex

import android.os.Bundle
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.feature.charge.bratenex.fragment.BratenexServiceDescriptionFragment
import jp.velmero.library.webview.WebViewActivity
import kotlin.jvm.internal.Lambda

class OpenChargeExplanationLambda(private val fragment: BratenexServiceDescriptionFragment) :
        Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The URL and title travel as the "extra-url" and "extra-title" extras.
        val bundle = Bundle()
        bundle.putString(
            "extra-url",
            this.fragment.getString(R.string.url_bratenex_charge_explanation)
        )
        bundle.putString(
            "extra-title",
            this.fragment.getString(R.string.url_bratenex_charge_explanation_title)
        )
        this.fragment.startActivityFromFragment(WebViewActivity::class, bundle)
    }
}

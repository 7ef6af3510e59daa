/*
 * Opens the Uno page in WebViewActivity when its link is tapped, with URL and title taken from
 * string resources and passed under the same Bundle keys as the reset password link.
 */
package app.changephone

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import jp.velmero.library.webview.WebViewActivity
import runtime.LambdaBase

class UnoLinkClickAction(
    val fragment: ChangePhoneNumberFragment
) : LambdaBase(0), Function0<Unit> {
    public override operator fun invoke() {
        val tvUno: AppCompatTextView = ChangePhoneNumberFragment.binding(this.fragment).tvUno
        // The link is disabled before the page starts and this action never enables it again.
        setViewEnabled(tvUno, false)
        val values = Bundle()
        values.putString(
            "extra-url",
            this.fragment.getString(jp.velmero.R.string.text_url_uno)
        )
        values.putString(
            "extra-title",
            this.fragment.getString(jp.velmero.R.string.text_url_uno_title)
        )
        startActivityFromFragment(
            fragment, WebViewActivity::class,
            values
        )
    }
}

/*
 * Opens the reset password description in WebViewActivity when its link is tapped, passing the
 * page URL and title from string resources in a Bundle.
 */
package app.changephone

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import jp.velmero.library.webview.WebViewActivity
import runtime.LambdaBase

class ResetPasswordClickAction(
    val fragment: ChangePhoneNumberFragment
) : LambdaBase(0), Function0<Unit> {
    public override operator fun invoke() {
        val tvResetPassword: AppCompatTextView =
            ChangePhoneNumberFragment.binding(this.fragment).tvResetPassword
        // The link stays disabled after this call, since nothing in this action enables it again.
        setViewEnabled(tvResetPassword, false)
        val values = Bundle()
        values.putString(
            "extra-url",
            this.fragment.getString(jp.velmero.R.string.text_reset_password_description)
        )
        values.putString(
            "extra-title",
            this.fragment.getString(jp.velmero.R.string.text_reset_password_description_title)
        )
        startActivityFromFragment(
            fragment, WebViewActivity::class,
            values
        )
    }
}

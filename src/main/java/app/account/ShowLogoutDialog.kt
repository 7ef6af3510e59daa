/*
 * Shows the logout confirmation dialog, with its title, message and button labels taken from
 * resources. Its LogoutConfirmListener starts the logout only on the positive button, and cancel
 * leaves everything as it was.
 */
package app.account

import android.view.View

import app.dialog.DialogLauncher

import jp.velmero.R

class ShowLogoutDialog(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) = with(fragment) {
        val title = resources.getString(R.string.text_title_logout)
        val messageBody = resources.getString(R.string.text_confirm_logout)
        val positiveText = resources.getString(R.string.button_logout)
        val negativeText = resources.getString(R.string.button_cancel)
        DialogLauncher.show(fragment, title, messageBody, positiveText, negativeText, LogoutConfirmListener(fragment))
    }
}

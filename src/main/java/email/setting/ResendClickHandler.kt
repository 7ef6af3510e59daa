/*
 * Opens a send confirmation dialog for the held email only when the resend label is selected,
 * which the countdown observer does once the count reaches zero; other clicks are ignored.
 */
package email.setting

import app.dialog.DialogLauncher
import jp.velmero.R

class ResendClickHandler(private val fragment: ConfirmSmsFragment) : (Any?) -> Unit{

    override fun invoke(it: Any?) {
        val q = fragment

        if (q.viewBinding.titleText.isSelected) {
            DialogLauncher.show(
                q,
                q.viewModel.emailLiveData.value,
                q.getString(R.string.text_send_an_email_to_the_above_address),
                q.getString(R.string.button_send),
                q.getString(R.string.button_cancel),
                EmailSettingCallback(q)
            )
        }
    }
}

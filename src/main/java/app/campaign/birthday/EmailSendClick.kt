/*
 * Handles a tap on the resend button of the code screen by offering, through a send/cancel options
 * dialog, to send a mail to the card's stored address.
 */
package app.campaign.birthday

import android.view.View
import jp.velmero.R

class EmailSendClick(
    val fragment: ConfirmCodeSmsFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Does nothing unless the button is selected and card data is present, so the email shown
        // below comes from a loaded card.
        if (fragment.viewBinding.btnCodeSmsResend.isSelected && fragment.viewModel.cardLiveData.value != null) {
            fragment.showOptionsDialog(
                fragment.viewModel.cardLiveData.value?.email,
                fragment.getString(R.string.text_send_an_email_to_the_above_address),
                fragment.getString(R.string.button_send),
                fragment.getString(R.string.button_cancel),
                EmailSendDialogCallback(fragment),
            )
        }
    }
}

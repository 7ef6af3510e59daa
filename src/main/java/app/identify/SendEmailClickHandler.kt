/*
 * Handles the resend tap only when the resend button is selected and a card state exists;
 * otherwise it does nothing. It opens a confirm dialog titled with the stored email, or an empty
 * title when none is stored, with send and cancel labels and SendEmailDialogCallback as its
 * listener.
 */
package app.identify

import android.view.View
import app.dialog.DialogLauncher
import jp.velmero.R

class SendEmailClickHandler(
    private val fragment: ConfirmSmsForEmailFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (fragment.viewBinding.btnCodeSmsResend.isSelected && fragment.viewModel.cardState.value != null) {
            val title = fragment.viewModel.timerCountdownRepository.getEmail().orEmpty()
            val message = fragment.getString(R.string.text_send_an_email_to_the_above_address)
            val positiveText = fragment.getString(R.string.button_send)
            val negativeText = fragment.getString(R.string.button_cancel)

            DialogLauncher.show(
                fragment,
                title = title,
                message = message,
                positiveText = positiveText,
                negativeText = negativeText,
                listener = SendEmailDialogCallback(fragment)
            )
        }
    }
}

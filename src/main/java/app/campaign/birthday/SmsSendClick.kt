package app.campaign.birthday

import android.view.View
import app.extensions.formatPhoneNumber
import jp.velmero.R

class SmsSendClick(
    val fragment: RegisterNumberFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Acts only while the resend button is selected. With no stored phone number, the click
        // does nothing and no dialog appears.
        if (fragment.viewBinding.btnCodeSmsResend.isSelected) {
            val phone = fragment.viewModel.phoneNumberRepository.getPhoneNumber()
            if (phone != null) {
                fragment.showOptionsDialog(
                    phone.formatPhoneNumber(),
                    fragment.resources.getString(R.string.text_send_sms_to_phone_number),
                    fragment.resources.getString(R.string.button_send),
                    fragment.resources.getString(R.string.button_cancel),
                    SmsSendConfirmCallback(fragment),
                )
            }
        }
    }
}

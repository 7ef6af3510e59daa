/*
 * When the info icon is tapped, shows the SMS-registration information dialog with its title,
 * illustration and description from resources. Confirming the dialog runs a no-op listener.
 */
package app.campaign.birthday

import android.view.View
import jp.velmero.R

class SmsInfoClick(
    val fragment: RegisterNumberFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.showInfoDialogWithImage(
            fragment.resources.getString(R.string.text_title_information_icon_pass_sms_register),
            R.drawable.img_information_pass_sms_register,
            fragment.resources.getString(R.string.text_description_information_pass_sms_register),
            SmsInfoDialogCallback(),
        )
    }
}

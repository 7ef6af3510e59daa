/*
 * When the info icon is tapped, shows an information dialog whose title, image and description
 * come from resources. The image is the SMS-registration illustration, and the dialog's confirm
 * listener does nothing.
 */
package app.campaign.birthday

import android.view.View
import jp.velmero.R

class EmailInfoClick(
    val fragment: ConfirmCodeSmsFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.showInfoDialogWithImage(
            fragment.resources.getString(R.string.text_title_information_icon_uno),
            R.drawable.img_information_pass_sms_register,
            fragment.resources.getString(R.string.text_description_information_uno),
            EmailInfoDialogCallback(),
        )
    }
}

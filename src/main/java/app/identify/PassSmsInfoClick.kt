/*
 * On click, opens the fragment's image info dialog with the pass-SMS registration title, picture
 * and description and a NoOpCallback; the clicked view is not read.
 */
package app.identify

import android.view.View
import jp.velmero.R

class PassSmsInfoClick(
    private val fragment: InfoFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val title = fragment.resources.getString(R.string.text_title_information_icon_pass_sms_register)
        fragment.showInfoDialogWithImage(
            title,
            R.drawable.img_information_pass_sms_register,
            fragment.resources.getString(R.string.text_description_information_pass_sms_register),
            NoOpCallback()
        )
    }
}

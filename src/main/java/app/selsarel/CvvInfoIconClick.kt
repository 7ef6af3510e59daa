/*
 * Shows the information dialog for the security-code field, using a title, picture and description
 * from resources and a listener that does nothing on confirm.
 */
package app.selsarel

import android.view.View
import app.dialog.DialogLauncher
import jp.velmero.R

class CvvInfoIconClick(private val fragment: SelsaRelFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val title = fragment.getString(R.string.text_title_information_icon_security_code)
        val image = R.drawable.img_information_description_security_code
        val description = fragment.getString(R.string.text_description_information_security_code)
        DialogLauncher.DialogDefaults.numberDefaults(fragment, title, image, description, NoOpInfoCallbackB())
    }

}

/*
 * Shows the information dialog for the UNO field, using a title, picture and description from
 * resources and a listener that does nothing on confirm.
 */
package app.selsarel

import android.view.View
import app.dialog.DialogLauncher
import jp.velmero.R

class UnoInfoIconClick(private val fragment: SelsaRelFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val title = fragment.getString(R.string.text_title_information_icon_uno)
        val image = R.drawable.img_information_uno
        val description = fragment.getString(R.string.text_description_information_uno)
        val callback = NoOpInfoCallbackA()
        DialogLauncher.DialogDefaults.numberDefaults(fragment, title, image, description , callback)
    }
}

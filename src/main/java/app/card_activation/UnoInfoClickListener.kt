/*
 * On click, shows a detail dialog about the uno field, using its resource title, description and
 * image. Its confirm listener does nothing.
 */
package app.card_activation

import android.view.View
import jp.velmero.R

class UnoInfoClickListener(
    private val fragment: ActiveRealCardFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        val title = fragment.resources.getString(R.string.text_title_information_icon_uno)
        fragment.showDetailDialog(
            title,
            fragment.resources.getString(R.string.text_description_information_uno),
            R.drawable.img_information_uno,
            null,
            EmptyCloseCallback()
        )
    }
}

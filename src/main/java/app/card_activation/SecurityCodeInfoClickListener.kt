/*
 * On click, shows a detail dialog explaining the security code, with its title, description and
 * illustration taken from resources. Confirming it does nothing, because EmptyCloseCallbackB
 * ignores the event.
 */
package app.card_activation

import android.view.View
import jp.velmero.R

class SecurityCodeInfoClickListener(
    private val fragment: ActiveRealCardFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        val title =
            fragment.resources.getString(R.string.text_title_information_icon_security_code)
        fragment.showDetailDialog(
            title,
            fragment.resources.getString(R.string.text_description_information_security_code),
            R.drawable.img_information_description_security_code,
            null,
            EmptyCloseCallbackB()
        )
    }
}

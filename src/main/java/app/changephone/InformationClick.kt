/*
 * On click, loads the information title and description strings from the fragment's resources and
 * hands them, with the information image and a NoOpCallback, to DialogDefaults.numberDefaults, so
 * confirming runs no extra code.
 */
package app.changephone

import android.view.View
import app.dialog.DialogDefaults
import jp.velmero.R

/**
 * Shows the information dialog for the information icon.
 */
class InformationClick(
    private val fragment: ChangePhoneNumberFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        with(fragment) {
            val title = resources.getString(R.string.text_title_information_icon_uno)
            val description = resources.getString(R.string.text_description_information_uno)

            DialogDefaults.numberDefaults(
                fragment,
                title,
                R.drawable.img_information_uno,
                description,
                NoOpCallback()
            )
        }
    }
}

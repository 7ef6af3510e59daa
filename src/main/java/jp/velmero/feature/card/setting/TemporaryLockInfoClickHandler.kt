/*
 * Click handler for the temporary-lock info icon: it shows a detail dialog with a title,
 * description and image.
 */
package jp.velmero.feature.card.setting

import android.view.View
import jp.velmero.R

class TemporaryLockInfoClickHandler(
    private val activity: SettingCardActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Confirming does nothing, while cancelling opens the lock-card web page.
        activity.showDetailDialog(
            activity.resources.getString(
                R.string.text_title_information_icon_temporarily_lock_card
            ),
            activity.resources.getString(
                R.string.text_description_information_temporarily_lock_card
            ),
            R.drawable.img_information_temporarily_lock_card,
            "",
            NoOpDialogListener(),
            OpenLockCardInfoListener(activity)
        )
    }
}

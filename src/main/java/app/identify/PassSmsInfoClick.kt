package app.identify

import android.view.View
import app.dialog.DialogLauncher.DialogDefaults
import jp.velmero.R

class PassSmsInfoClick(
    private val fragment: RegisterNumberFragment
) : Function1<View, Unit> {
    /**
     * Opens an information dialog built from the fragment's string and drawable resources when the
     * view is clicked.
     */
    override fun invoke(view: View) {
        val title = fragment.resources.getString(R.string.text_title_information_icon_pass_sms_register)
        with(DialogDefaults) {
            fragment.numberDefaults(
                title = title,
                iconRes = R.drawable.img_information_pass_sms_register,
                description = fragment.resources.getString(R.string.text_description_information_pass_sms_register),
                callback = NoOpCallback()
            )
        }
    }
}

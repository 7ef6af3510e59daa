/*
 * Click handler that moves the identify flow to the mail setting step.
 */
package app.identify

import android.view.View
import navigation.flow.IdentifyStep

class MailSettingClick(private val fragment: SettingRealCardFragment) {
    val onMailSettingClicked = fun(view: View) { fragment.viewModel.navigateTo(IdentifyStep.SETTING_MAIL) }
}

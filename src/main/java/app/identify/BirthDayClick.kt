/*
 * Click handler that moves the identify flow to the birthday setting step.
 */
package app.identify

import android.view.View
import navigation.flow.IdentifyStep

class BirthDayClick(private val fragment: SettingRealCardFragment) {
    val onBirthdayClicked = fun(view: View) { fragment.viewModel.navigateTo(IdentifyStep.SETTING_BIRTH_DAY) }
}

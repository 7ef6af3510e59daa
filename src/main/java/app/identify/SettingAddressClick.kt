/*
 * Moves the identify flow to the SETTING_ADDRESS step; navigateTo resets the countdown only for
 * the REGISTER_NUMBER step.
 */
package app.identify

import android.view.View
import navigation.flow.IdentifyStep

class SettingAddressClick(private val owner: SettingRealCardFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.viewModel.navigateTo(IdentifyStep.SETTING_ADDRESS)
    }
}

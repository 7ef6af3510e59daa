/*
 * Click handler that moves the identify flow to the identify-option selection step.
 */
package app.identify

import android.view.View
import navigation.flow.IdentifyStep

class IdentifyOptionClick(val fragment: SettingRealCardFragment) {
    val onIdentifyOptionClicked = fun(view: View) { fragment.viewModel.navigateTo(IdentifyStep.IDENTIFY_OPTION) }
}

/*
 * Click handler that asks SettingRealCardFragment's view model to navigate to
 * IdentifyStep.REGISTER_NUMBER; the clicked view is ignored.
 */
package app.identify

import android.view.View
import navigation.flow.IdentifyStep

class RegisterNumberClickHandler(
    private val owner: SettingRealCardFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.viewModel.navigateTo(IdentifyStep.REGISTER_NUMBER)
    }
}

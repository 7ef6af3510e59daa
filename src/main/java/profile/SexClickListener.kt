/*
 * Sends a view click to the fragment's view model as navigation to the sex step.
 */
package profile

import android.view.View
import navigation.flow.SettingStep

class SexClickListener(
    private val fragment: SettingAccountContainerFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.navigate(SettingStep.SETTING_SEX)
    }
}

/*
 * Moves the identify flow to the CREATE_NOTE step; navigateTo records the step's name in
 * navigationKey.
 */
package app.identify

import android.view.View
import navigation.flow.IdentifyStep

class CreateNoteClick(private val owner: SettingRealCardFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.viewModel.navigateTo(IdentifyStep.CREATE_NOTE)
    }
}

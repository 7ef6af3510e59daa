/*
 * Flips the tapped view's selected state, then checks the form again to set the bottom button's
 * look.
 */
package app.userinfo

import android.view.View

class SelectToggleListener(val fragment: UserInformationFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        view.isSelected = !view.isSelected

        fragment.binding!!.bottomButton.setButtonSelected(fragment.isFormValid())
    }
}

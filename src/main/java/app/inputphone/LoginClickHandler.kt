/*
 * Click callback that ignores the clicked view and moves the owner's view model to the LOGIN step.
 */
package app.inputphone

import android.view.View
import navigation.flow.PasswordStep

class LoginClickHandler(private val owner: ResetPasswordSuccessFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.viewModel.setNavigation(PasswordStep.LOGIN)
    }
}

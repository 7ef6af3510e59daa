/*
 * Click callback for the success screen's submit button: each click reads the fragment's lazy view
 * model, creating it if needed, and navigates to the LOGIN step.
 */
package app.changephone

import android.view.View
import navigation.flow.PhoneChangeStep

class LoginClickHandler(
    private val owner: ChangePhoneNumberSuccessFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {

        val viewModel = owner.viewModel.value
        val changePhoneViewModel = viewModel as ChangePhoneViewModel
        changePhoneViewModel.navigate(PhoneChangeStep.LOGIN)
    }
}

/*
 * Click handler that reads edtCodeSms and, once isRegisterNumberValid passes, launches
 * CardRegistrationFlow with that text as the registration code.
 */
package app.identify

import android.view.View

class RegistrationNumberSubmitClick(
    private val fragment: InfoFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (fragment.isRegisterNumberValid()) {
            val viewModel = fragment.viewModel
            val registrationNumber = fragment.binding.edtCodeSms.text.toString()
            viewModel.launchJob(CardRegistrationFlow(viewModel, registrationNumber))
        }
    }
}

package app.identify

import android.view.View

class RegistrationNumberSubmitClick(
    private val fragment: RegisterNumberFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Invalid input is ignored silently. Only valid text starts the registration job.
        if (fragment.isInputValid()) {
            val viewModel = fragment.viewModel
            val registrationNumber = fragment.binding.input.text.toString()
            viewModel.launchJob(CardRegistrationFlow(viewModel, registrationNumber))
        }
    }
}

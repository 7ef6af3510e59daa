/*
 * On tap, sends the code typed in edtCodeSms as a card registration request through the view
 * model, but only when the fragment judges the number valid; otherwise nothing happens.
 */
package app.campaign.birthday

import android.view.View
import app.dorvotor.CardRegisterRequest

class RegistrationNumberClick(
    val owner: RegisterNumberFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (owner.isValidRegisterNumber()) {
            val viewModel = owner.viewModel
            val registrationNumber = owner.viewBinding.edtCodeSms.text.toString()
            viewModel.launchJob(CardRegisterRequest(viewModel, registrationNumber))
        }
    }
}

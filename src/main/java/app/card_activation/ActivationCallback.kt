/*
 * Sends the entered uno and registration number to confirmActivation when the dialog is confirmed.
 * A failure goes into apiErrors, and a success posts SUCCESS navigation when the response code is
 * "uno" and TASK navigation otherwise.
 */
package app.card_activation

import app.card.ui.CardChangeDialog
import navigation.flow.TaskFlowStep
import app.observe.subscribeSingle
import app.ui.ActiveRealCardBinding

class ActivationCallback(
    private val fragment: ActiveRealCardFragment, private val viewModel: CardActivationViewModel
) : CardChangeDialog.OnConfirmListener {
    override fun onConfirm() {
        viewModel.launchJob {
            fragment.viewModel.confirmActivation(
                (fragment.binding as ActiveRealCardBinding).edtUno.text.toString(),
                (fragment.binding as ActiveRealCardBinding).edtRegisterNumber.text.toString()
            ).subscribeSingle({
                // Errors go to the constructor's view model, while navigation below goes through
                // the fragment's own view model.
                viewModel.apiErrors.value = it
            }) {
                if (it.code == "uno") {
                    fragment.viewModel.postActiveNav(TaskFlowStep.SUCCESS)
                } else {
                    fragment.viewModel.postActiveNav(TaskFlowStep.TASK)
                }
            }
        }
    }
}

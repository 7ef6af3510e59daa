/*
 * Submits the card activation confirmation when the activation dialog's submit is pressed, sending
 * the typed uno and register number. The call runs inside the dialog view model's job. A failure
 * is stored in its apiErrors, while a result sets the fragment view model's next navigation step.
 */
package app.card_activation

import app.card.ui.CardActivationDialog
import app.observe.subscribeSingle
import navigation.flow.TaskFlowStep

class ActivationSubmitCallback(
    private val fragment: ActiveRealCardFragment,
    private val viewModel: CardActivationViewModel
) : CardActivationDialog.OnSubmitListener {
    override fun onSubmit() {
        // The binding is read with !!, so it must not be null when this body runs.
        viewModel.launchJob {
            fragment.viewModel
                .confirmActivation(
                    fragment.binding!!.edtUno.text.toString(),
                    fragment.binding!!.edtRegisterNumber.text.toString()
                )
                .subscribeSingle(
                    { e ->
                        viewModel.apiErrors.value = e
                    },
                    { t ->
                        if (t.code == "uno") {
                            // A result code of exactly "uno" means success; any other code, null
                            // included, goes to TASK.
                            fragment.viewModel.postActiveNav(TaskFlowStep.SUCCESS)
                        } else {
                            fragment.viewModel.postActiveNav(TaskFlowStep.TASK)
                        }
                    }
                )
        }
    }

}

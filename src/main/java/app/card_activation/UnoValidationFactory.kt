/*
 * Wires the uno field's validation. Text changes feed an input stream, which is combined with a
 * validator that delegates to InputValidator.validateUno. Each emitted message re-evaluates the
 * submit button through isInputValid. invoke returns what subscribeObservable hands back.
 */
package app.card_activation

import androidx.activity.e_2
import app.format.InputValidator
import app.format.TextChangeWatcher
import app.net.LambdaAdapter
import app.observe.subscribeObservable
import app.reactive.CombinedInput

class UnoValidationFactory(
    private val fragment: ActiveRealCardFragment
) : () -> Any? {
    override fun invoke(): Any? {
        val editText = fragment.binding!!.edtUno
        // creates the stream that receives the typed text
        val inputRelay = e_2.f(editText, "viewBinding.edtUno", editText, "editText", "create<String>()")
        editText.addTextChangedListener(TextChangeWatcher(inputRelay))

        val validator = LambdaAdapter(
            16
        ) { uno ->
            val ctx = fragment.requireContext()
            InputValidator.validateUno(ctx, uno)
        }

        val validated = CombinedInput(inputRelay, validator)
        return validated.subscribeObservable(
            onNext = { msg ->
                if (msg == "") {
                    // Selection follows the whole-form check, so a valid uno alone does not select
                    // the button.
                    fragment.binding!!.btnSubmit.setButtonSelected(fragment.isInputValid())
                } else {
                    fragment.binding!!.btnSubmit.setButtonSelected(fragment.isInputValid())
                }
            }
        )
    }
}

/*
 * Builds the security code check. Each text change is pushed into an input stream, which is
 * combined with a validator that maps the text to an error message or an empty string. Every
 * emitted message re-evaluates the submit button's selected state. invoke returns what
 * subscribeObservable hands back.
 */
package app.card_activation

import androidx.activity.e_2
import app.dialog.FunctionAdapter
import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import app.reactive.CombinedInput
import jp.velmero.R

class CvvValidationFactory(
    private val fragment: ActiveRealCardFragment
) : () -> Any? {
    override fun invoke(): Any? {
        val editText = fragment.binding!!.edtSecurityCode
        // creates the stream that receives the typed text
        val inputRelay = e_2.f(editText, "viewBinding.edtSecurityCode", editText, "editText", "create<String>()")
        editText.addTextChangedListener(TextChangeWatcher(inputRelay))

        val validator = FunctionAdapter(
            15
        ) { code ->
            val ctx = fragment.requireContext()
            // Checks run in order, so an empty field gets the must-input message, never the length
            // one.
            if (code.isEmpty()) return@FunctionAdapter ctx.getString(R.string.msg_error_request_must_input)
            // For example "12" has length 2 and gets the less-than-three message; "123" passes and
            // yields an empty string.
            if (code.length < 3) return@FunctionAdapter ctx.getString(R.string.msg_error_less_than_three_number)
            ""
        }

        val validated = CombinedInput(inputRelay, validator)
        return validated.subscribeObservable(
            onNext = { msg ->
                if (msg == "") {
                    // The button follows isInputValid over the whole form, not this message alone.
                    fragment.binding!!.btnSubmit.setButtonSelected(fragment.isInputValid())
                } else {
                    fragment.binding!!.btnSubmit.setButtonSelected(fragment.isInputValid())
                }
            }
        )
    }
}

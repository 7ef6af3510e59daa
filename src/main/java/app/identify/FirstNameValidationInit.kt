/*
 * Wires the first-name field to validation. Each text change is pushed into a subject through
 * TextChangeWatcher. Each value is then mapped by FirstNameFormatter, and FirstNameButtonHandler
 * receives the result and updates the submit button. The subscription is returned to the caller.
 */
package app.identify

import app.net.LambdaAdapter
import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import kotlin.jvm.functions.Function0
import lambda.LambdaBase
import observable.CombinedInput

class FirstNameValidationInit(private val owner: DestinationAddressFragment) : LambdaBase(0), Function0<Any> {
    override fun invoke(): Any {
        val delegate = owner
        val editText = delegate.viewBinding.r
        val subject = androidx.activity.e_2.f(editText, "viewBinding.edtFirstName", editText, "editText", "create<String>()")
        editText.addTextChangedListener(TextChangeWatcher(subject))
        val formatter = FirstNameFormatter(delegate)
        val combinedInput = CombinedInput(subject, LambdaAdapter(22, formatter))
        return subscribeObservable(combinedInput, null, FirstNameButtonHandler(delegate), 3)
    }
}

/*
 * Wires the last-name field to validation. Each text change is pushed into a subject through
 * TextChangeWatcher. Each value is then mapped by ContextStringMapper, and ButtonStateUpdaterAlt
 * receives the result and updates the button state. The subscription is returned to the caller.
 */
package app.identify

import app.dialog.FunctionAdapter
import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import kotlin.jvm.functions.Function0
import lambda.LambdaBase
import observable.CombinedInput

class LastNameListenerInit(private val owner: DestinationAddressFragment) : LambdaBase(0), Function0<Any> {
    override fun invoke(): Any {
        val delegate = owner
        val editText = delegate.viewBinding.t
        val subject = androidx.activity.e_2.f(editText, "viewBinding.edtLastName", editText, "editText", "create<String>()")
        editText.addTextChangedListener(TextChangeWatcher(subject))
        val formatter = ContextStringMapper(delegate)
        val combinedInput = CombinedInput(subject, FunctionAdapter(18, formatter))
        return subscribeObservable(combinedInput, null, ButtonStateUpdaterAlt(delegate), 3)
    }
}

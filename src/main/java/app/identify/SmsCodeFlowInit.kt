package app.identify

import app.data.repository.MappingAdapter
import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import kotlin.jvm.functions.Function0
import lambda.LambdaBase
import observable.CombinedInput

/**
 * Wires the SMS code field so each change runs through SmsCodeFormatter before
 * SmsCodeSelectionHandler sets the button state.
 */
class SmsCodeFlowInit(private val owner: RegisterNumberFragment) : LambdaBase(0), Function0<Any> {
    override fun invoke(): Any {
        val delegate = owner
        val editText = delegate.viewBinding.q
        val subject = androidx.activity.e_2.f(editText, "viewBinding.edtCodeSms", editText, "editText", "create<String>()")
        // This watcher is the subject's only source, and without it nothing is emitted.
        editText.addTextChangedListener(TextChangeWatcher(subject))
        val formatter = SmsCodeFormatter(delegate)
        val combinedInput = CombinedInput(subject, MappingAdapter(15, formatter))
        return subscribeObservable(combinedInput, null, SmsCodeSelectionHandler(delegate), 3)
    }
}

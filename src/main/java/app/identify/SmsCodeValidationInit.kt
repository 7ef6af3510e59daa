package app.identify

import app.data.repository.SwitchingAdapter
import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import kotlin.jvm.functions.Function0
import lambda.LambdaBase
import observable.CombinedInput

/**
 * Wires the SMS code field so each change is length-checked by SmsLengthValidator before
 * EmailSelectionHandler updates the button.
 */
class SmsCodeValidationInit(private val owner: ConfirmSmsForEmailFragment) : LambdaBase(0), Function0<Any> {
    override fun invoke(): Any {
        val delegate = owner
        val editText = delegate.viewBinding.q
        val subject = androidx.activity.e_2.f(editText, "viewBinding.edtCodeSms", editText, "editText", "create<String>()")
        // The subject only emits through this watcher, so removing it freezes the button.
        editText.addTextChangedListener(TextChangeWatcher(subject))
        val validator = SmsLengthValidator(delegate)
        val combinedInput = CombinedInput(subject, SwitchingAdapter(16, validator))
        return subscribeObservable(combinedInput, null, EmailSelectionHandler(delegate), 3)
    }
}

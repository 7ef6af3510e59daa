package email.setting

import app.dialog.Function1Adapter
import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import observables.CombinedInput
import subjects.StringSubject

class SmsListenerSetup(private val fragment: ConfirmSmsFragment) : () -> Any {
    /**
     * Text edits are pushed into a subject. Each value is run through the length check, then the
     * handler updates the confirm button.
     */
    override fun invoke(): Any = fragment.run {
        val editText = viewBinding.edtCodeSms
        val textSubject = StringSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(textSubject))
        val validator = SmsLengthValidator(this)
        val mapper = Function1Adapter(20, validator)
        CombinedInput(textSubject, mapper).subscribeObservable(onNext = SmsInputChangeHandler(this))
    }

}

package app.registration

import app.dialog.Function1Adapter
import app.format.TextChangeWatcher
import app.observe.CombinedInput
import app.observe.StringSubject
import app.observe.subscribeObservable

class PhoneNumberInputBinder(private val fragment: RegisterFragment2): Function0<Any> {
    override fun invoke(): Any {
        val phoneInput = fragment.binding().phoneInput
        return StringSubject.create<String>()
            .run {
                // Each text change of the phone field is pushed into this subject.
                val watcher = TextChangeWatcher(this)
                phoneInput.addTextChangedListener(watcher)
                // Pairs the raw input stream with the phone-number validator.
                CombinedInput(this,Function1Adapter(14, ResolveStringInContext(fragment)))
            }.subscribeObservable(onNext = UpdateButtonOnPhoneChange(fragment))
    }
}

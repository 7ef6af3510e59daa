package app.registration

import app.dialog.RxFunctionAdapter
import app.format.TextChangeWatcher
import app.observe.CombinedInput
import app.observe.StringSubject
import app.observe.subscribeObservable

class PasswordInputBinder(private val fragment: RegisterFragment2): Function0<Any> {
    override fun invoke(): Any {
        val passwordInput = fragment.binding().passwordInput
        return StringSubject.create<String>()
            .run {
                val watcher = TextChangeWatcher(this)
                // Each text change of the password field is pushed into this subject.
                passwordInput.addTextChangedListener(watcher)
                // Pairs the raw input stream with the password validator.
                CombinedInput(this,RxFunctionAdapter(12, ResolveStringInContextAlt(fragment)))
            }.subscribeObservable(onNext = UpdateButtonOnPasswordChange(fragment))
    }
}

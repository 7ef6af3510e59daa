package app.registration

import app.format.TextChangeWatcher
import app.observe.CombinedInput
import app.observe.StringSubject
import app.observe.subscribeObservable
import app.sms2.TaggedFunctionAdapter

class ConfirmPasswordInputBinder(private val fragment: RegisterFragment2): Function0<Any> {
    override fun invoke(): Any {
        val confirmPasswordInput = fragment.binding().confirmPasswordInput
        return StringSubject.create<String>()
            .run {
                val watcher = TextChangeWatcher(this)
                confirmPasswordInput.addTextChangedListener(watcher)
                // This field is not format-checked; it only has to match the password field,
                // through PasswordMismatchMessage.
                CombinedInput(this,TaggedFunctionAdapter(12, PasswordMismatchMessage(fragment)))
            }.subscribeObservable(onNext = UpdateButtonOnConfirmChange(fragment))
    }
}

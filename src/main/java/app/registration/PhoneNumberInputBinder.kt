/*
 * Watches the phone-number field and, on each text change, resets the register button's selected
 * state. It first turns the typed number into a validation message.
 */
package app.registration

import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import app.observe.subscribeObservable

class PhoneNumberInputBinder(private val fragment: RegisterFragment2): Function0<Disposable> {
    override fun invoke(): Disposable {
        val phoneInput = fragment.viewBinding.edtPhoneNumber
        return PublishSubject.create<String>()
            .run {
                val watcher = TextChangeWatcher(this)
                phoneInput.addTextChangedListener(watcher)
                // Each typed number becomes the InputValidator.validatePhoneNumber message, which
                // UpdateButtonOnPhoneChange receives as onNext.
                map(ResolveStringInContext(fragment))
            }.subscribeObservable(onNext = UpdateButtonOnPhoneChange(fragment))
    }
}

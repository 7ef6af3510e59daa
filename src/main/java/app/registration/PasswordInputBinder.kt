/*
 * Watches the password field and, on each text change, resets the register button's selected
 * state. It first turns the typed password into a validation message.
 */
package app.registration

import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import app.observe.subscribeObservable

class PasswordInputBinder(private val fragment: RegisterFragment2): Function0<Disposable> {
    override fun invoke(): Disposable {
        val passwordInput = fragment.viewBinding.edtPassword
        return PublishSubject.create<String>()
            .run {
                val watcher = TextChangeWatcher(this)
                passwordInput.addTextChangedListener(watcher)
                // Each typed password becomes the InputValidator.validatePassword message, which
                // UpdateButtonOnPasswordChange receives as onNext.
                map(ResolveStringInContextAlt(fragment))
            }.subscribeObservable(onNext = UpdateButtonOnPasswordChange(fragment))
    }
}

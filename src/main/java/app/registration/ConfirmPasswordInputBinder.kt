/*
 * Watches the confirm-password field and, on each text change, resets whether the register button
 * is selected. It first turns the typed text into a mismatch message, then passes it to
 * UpdateButtonOnConfirmChange.
 */
package app.registration

import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import app.observe.subscribeObservable

class ConfirmPasswordInputBinder(private val fragment: RegisterFragment2): Function0<Disposable> {
    override fun invoke(): Disposable {
        val confirmPasswordInput = fragment.viewBinding.edtConfirmPassword
        // PublishSubject replays nothing, so only changes made after subscription reach onNext.
        return PublishSubject.create<String>()
            .run {
                val watcher = TextChangeWatcher(this)
                confirmPasswordInput.addTextChangedListener(watcher)
                map(PasswordMismatchMessage(fragment))
            }.subscribeObservable(onNext = UpdateButtonOnConfirmChange(fragment))
    }
}

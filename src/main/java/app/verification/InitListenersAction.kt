/*
 * Connects both login fields to the submit button. A watcher pushes each text change into a
 * PublishSubject, a formatter maps it to a validation message, and an updater recomputes the
 * button state.
 */
package app.verification

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class InitListenersAction(private val fragment: InputLoginInfoFragment) : () -> Disposable {
    override fun invoke(): Disposable {
        val phoneNumberField = fragment.viewBinding.edtPhoneNumber
        val phoneNumberChanges = PublishSubject.create<String>()
        phoneNumberField.addTextChangedListener(TextChangeWatcher(phoneNumberChanges))
        // This subscription's Disposable is not returned, so disposing the result of invoke stops
        // only the password stream.
        phoneNumberChanges.map(PhoneErrorFormatter(fragment))
            .subscribeObservable(onNext = PhoneButtonUpdater(fragment))

        val passwordField = fragment.viewBinding.edtPassword
        val passwordChanges = PublishSubject.create<String>()
        passwordField.addTextChangedListener(TextChangeWatcher(passwordChanges))
        // The returned Disposable belongs to the caller, which must dispose it to stop the
        // password updates.
        return passwordChanges.map(EmailErrorFormatter(fragment))
            .subscribeObservable(onNext = PasswordButtonUpdater(fragment))
    }
}

package app.verification

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class InitListenersAction(private val fragment: InputLoginInfoFragment) : () -> Any {
    override fun invoke(): Any {
        val phoneNumberField = fragment.viewBinding.edtPhoneNumber
        // BehaviorSubject keeps the latest text for each subscriber.
        val phoneNumberChanges = BehaviorSubject.create<String>()
        phoneNumberField.addTextChangedListener(TextChangeWatcher(phoneNumberChanges))
        // Every phone edit re-checks the whole form to update the bottom button.
        phoneNumberChanges.map(PhoneErrorFormatter(fragment))
            .subscribeObservable(onNext = PhoneButtonUpdater(fragment))

        val passwordField = fragment.viewBinding.edtPassword
        val passwordChanges = BehaviorSubject.create<String>()
        passwordField.addTextChangedListener(TextChangeWatcher(passwordChanges))
        // Returns the password subscription so the caller can hold or dispose it.
        return passwordChanges.map(EmailErrorFormatter(fragment))
            .subscribeObservable(onNext = PasswordButtonUpdater(fragment))
    }
}

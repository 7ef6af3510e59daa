/*
 * Wires the SMS code field of the email confirmation screen. Each text change is pushed into a
 * PublishSubject, checked by SmsLengthValidator and passed to EmailSelectionHandler. The returned
 * Disposable ends the subscription.
 */
package app.identify

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class SmsCodeValidationInit(private val owner: ConfirmSmsForEmailFragment) : Function0<Disposable> {
    override fun invoke(): Disposable {
        val delegate = owner
        val editText = delegate.viewBinding.edtCodeSms
        val subject = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(subject))
        val validator = SmsLengthValidator(delegate)
        val combinedInput = subject.map { validator(it) }
        return combinedInput.subscribeObservable(onNext = EmailSelectionHandler(delegate))
    }
}

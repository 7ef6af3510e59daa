/*
 * Connects the SMS input field to a PublishSubject that receives each text change. Each value is
 * mapped through SmsLengthValidator and handed to SmsInputChangeHandler. The Disposable returned
 * by subscribeObservable is passed back to the caller.
 */
package email.setting

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class SmsListenerSetup(private val fragment: ConfirmSmsFragment) : () -> Disposable {
    override fun invoke(): Disposable = fragment.run {
        val editText = viewBinding.inputField
        val textSubject = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(textSubject))
        val validator = SmsLengthValidator(this)
        textSubject.map(validator).subscribeObservable(onNext = SmsInputChangeHandler(this))
    }

}

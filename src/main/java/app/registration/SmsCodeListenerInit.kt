/*
 * Pushes text changes of edtCodeSms into a PublishSubject and maps each value through
 * SmsCodeLengthValidator into SelectedStateUpdater. The caller must dispose the returned
 * subscription. Each call adds one more watcher to the field.
 */
package app.registration

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class SmsCodeListenerInit(private val fragment: ConfirmSmsFragment) : () -> Disposable {
    override fun invoke(): Disposable {
        val editText = fragment.binding.edtCodeSms
        val subject = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(subject))
        return subject.map(SmsCodeLengthValidator(fragment))
            .subscribeObservable(onNext = SelectedStateUpdater(fragment))
    }
}

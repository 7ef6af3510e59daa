/*
 * Wires the SMS code field. Each text change is pushed into a PublishSubject, mapped through
 * SmsCodeFormatter and passed to SmsCodeSelectionHandler. Disposing the returned Disposable ends
 * these updates.
 */
package app.identify

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class SmsCodeFlowInit(private val owner: InfoFragment) : Function0<Disposable> {
    override fun invoke(): Disposable {
        val delegate = owner
        val editText = delegate.viewBinding.edtCodeSms
        val subject = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(subject))
        val formatter = SmsCodeFormatter(delegate)
        val combinedInput = subject.map { formatter(it) }
        return combinedInput.subscribeObservable(onNext = SmsCodeSelectionHandler(delegate))
    }
}

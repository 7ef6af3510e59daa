package app.inputphone

import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class SmsCodeWatcher(private val owner: ConfirmCodeSmsFragment) : () -> Disposable {
    override fun invoke(): Disposable {
        val editText = owner.binding.edtCodeSms
        val smsSubject = PublishSubject.create<String>()
        // Every edit of the code field is emitted into smsSubject, which feeds the chain below.
        editText.addTextChangedListener(TextChangeWatcher(smsSubject))
        // Each entered code is mapped to its validation message before the confirm button is updated
        return smsSubject.map(SixDigitValidator(owner)).subscribeBy(onNext = SendButtonStateUpdater(owner))
    }
}

package app.campaign.birthday

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class CodeSmsFieldFlow(private val fragment: RegisterNumberFragment) : () -> Disposable {
    override fun invoke(): Disposable {
        val editText = RegisterNumberFragment.viewBindingOf(fragment).edtCodeSms
        // Each edit to edtCodeSms is pushed into this stream by the watcher below;
        // MessageResolver's result per value goes to EmailButtonStateUpdater.
        val codeTextChanges = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(codeTextChanges))
        val errorMapper: (String) -> String = MessageResolver(fragment)
        val mapped = codeTextChanges.map(errorMapper)
        return mapped.subscribeObservable(onNext = EmailButtonStateUpdater(fragment))
    }
}

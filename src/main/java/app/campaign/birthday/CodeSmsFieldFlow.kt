package app.campaign.birthday

import app.data.repository.MappingAdapter
import app.format.TextChangeWatcher
import app.observe.subscribeObservable

class CodeSmsFieldFlow(private val fragment: RegisterNumberFragment) : () -> Any {
    override fun invoke(): Any {
        val editText = RegisterNumberFragment.viewBindingOf(fragment).edtCodeSms
        // Each edit to edtCodeSms is pushed into this stream by the watcher below;
        // RegisterNumberTextMapper's result per value goes to EmailButtonStateUpdater.
        val codeTextChanges = androidx.activity.e_2.f(editText, "viewBinding.edtCodeSms", editText, "editText", "create<String>()")
        editText.addTextChangedListener(TextChangeWatcher(codeTextChanges))
        val mapped = sc.q_2(codeTextChanges, MappingAdapter(19, RegisterNumberTextMapper(fragment)))
        return subscribeObservable(mapped, null, EmailButtonStateUpdater(fragment), 3)
    }
}

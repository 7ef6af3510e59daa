package app.inputphone

import app.format.TextChangeWatcher

class SmsCodeWatcher(private val owner: ConfirmCodeSmsFragment) : () -> Any {
    override fun invoke(): Any {
        val editText = owner.viewBinding.edtCodeSms
        val smsSubject = dd.b_2.create<String>()
        // Every edit of the code field is emitted into smsSubject, which feeds the chain below.
        editText.addTextChangedListener(TextChangeWatcher(smsSubject))
        // Each entered code is mapped to its validation message before the confirm button is updated
        return bd.a_2.b(sc.q_2(smsSubject, SixDigitValidator(owner)), null, SendButtonStateUpdater(owner), 3)
    }
}

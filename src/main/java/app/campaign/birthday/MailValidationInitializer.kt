package app.campaign.birthday

import observe.subscribeObservable
import subject.StringSubject
import app.format.TextChangeWatcher
import app.net.LambdaAdapter
import stream.CombinedInput

class MailValidationInitializer(val fragment: CampaignEmailFragment) :() -> Any? {
    override fun invoke(): Any? {
        val binding = fragment.viewBinding
        // Every text change is pushed into emitter, and the button state is re-evaluated.
        val editText = binding.edtMail
        val emitter = StringSubject()
        editText.addTextChangedListener(TextChangeWatcher(emitter))
        val l = EmailValidator(fragment)
        val m = LambdaAdapter(18, l)
        val p = CombinedInput(emitter, m)
        val u = EmailFieldStateUpdater(fragment)
        // The result of subscribeObservable is returned to the caller.
        return subscribeObservable(p, null, u, 3)
    }
}

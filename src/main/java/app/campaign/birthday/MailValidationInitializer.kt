/*
 * Sets up the email field: every text change is pushed into a PublishSubject, mapped through
 * EmailValidator, and passed to EmailFieldStateUpdater to set the done button's state. It returns
 * the Disposable from subscribeObservable for that chain.
 */
package app.campaign.birthday

import app.observe.subscribeObservable
import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class MailValidationInitializer(val fragment: CampaignEmailFragment) :() -> Disposable {
    override fun invoke(): Disposable {
        val binding = fragment.viewBinding
        val editText = binding.edtMail
        val emitter = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(emitter))
        val l: (String) -> String = EmailValidator(fragment)
        val p = emitter.map(l)
        val u = EmailFieldStateUpdater(fragment)
        return p.subscribeObservable(onNext = u)
    }
}

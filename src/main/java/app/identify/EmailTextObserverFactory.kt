/*
 * Wires the email input to a PublishSubject through a TextChangeWatcher, maps each text through
 * EmailInputConverter and hands the result to ButtonStateObserver.
 */
package app.identify

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.subjects.PublishSubject

class EmailTextObserverFactory(private val fragment: EmailRegistrationFragment) : () -> Any {
    override fun invoke(): Any {
        val emailEditText = fragment.binding.emailInput
        // A new subject is created on each call, so each call adds another listener to the same
        // field.
        val emailSubject = PublishSubject.create<String>()
        emailEditText.addTextChangedListener(TextChangeWatcher(emailSubject))

        return emailSubject.map(EmailInputConverter(fragment))
            .subscribeObservable(onNext = ButtonStateObserver(fragment))
    }
}

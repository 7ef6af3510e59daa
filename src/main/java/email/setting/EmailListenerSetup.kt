/*
 * Connects the email field to validation. Each text change is pushed into a PublishSubject, mapped
 * to a message by EmailValidator, and passed to ButtonStateHandler; disposing the returned
 * Disposable ends the subscription.
 */
package email.setting

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class EmailListenerSetup(private val fragment: EmailSettingFragment) : () -> Disposable{

    override fun invoke(): Disposable {
        val editText = fragment.viewBinding.emailField
        val s3: PublishSubject<String> = PublishSubject.create()


        editText.addTextChangedListener(TextChangeWatcher(s3))

        val q = fragment
        return s3.map(EmailValidator(q)::invoke).subscribeObservable(onNext = ButtonStateHandler(q))
    }
}

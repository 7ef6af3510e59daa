/*
 * Streams the SMS code field's text. A TextChangeWatcher feeds a new PublishSubject,
 * SmsCodeValidator maps each value, and ProgressSelectionUpdater receives it. The caller keeps the
 * returned Disposable to end the subscription.
 */
package app.campaign.birthday

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable

import io.reactivex.subjects.PublishSubject

class SmsCodeFieldBinder(
    private val fragment: ConfirmCodeSmsFragment
) : () -> Disposable {
    override fun invoke(): Disposable {
        return fragment.viewBinding.edtCodeSms
            .let { editText ->
                PublishSubject.create<String>().also { subject ->
                    editText.addTextChangedListener(TextChangeWatcher(subject))
                }
            }
            .map(SmsCodeValidator(fragment))
            .subscribeObservable(onNext = ProgressSelectionUpdater(fragment))
    }
}

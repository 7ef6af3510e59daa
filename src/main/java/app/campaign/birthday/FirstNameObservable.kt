/*
 * Builds the first-name validation stream: each edit in edtFirstName is pushed into a
 * PublishSubject, mapped through ContextTextMapper, then handed to ButtonStateUpdater. Call it
 * while the view binding exists.
 */
package app.campaign.birthday

import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class FirstNameObservable(
    private val fragment: AddressFormFragment
) : Function0<Disposable> {

    override fun invoke(): Disposable {
        with(fragment) {
            val editText = viewBinding.edtFirstName
            val text = PublishSubject.create<String>()
            editText.addTextChangedListener(TextChangeWatcher(text))
            val validate =
                text.map(ContextTextMapper(fragment))
            // The returned Disposable ends the subscription; the caller must keep and dispose it.
            return validate.subscribeBy(onNext = ButtonStateUpdater(fragment))
        }
    }

}

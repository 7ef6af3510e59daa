/*
 * Wires the first-name-kana field into a reactive check. A TextChangeWatcher pushes edits into a
 * PublishSubject, each text is mapped through FirstNameKanaMessageProvider, and
 * FirstNameButtonUpdater refreshes the submit button.
 */
package app.campaign.birthday

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class FirstNameKanaValidator(private val fragment: AddressFormFragment) :
    () -> Disposable {

    override fun invoke() = PublishSubject.create<String>().also { inputValidator ->
        with(fragment.viewBinding.edtFirstNameKana) {
            // A PublishSubject does not replay values, so text already in the field is checked
            // only once it changes.
            addTextChangedListener(TextChangeWatcher(inputValidator))
        }
    }.let { inputValidator ->
        inputValidator.map(FirstNameKanaMessageProvider(fragment))
    }.subscribeObservable(
            onNext = FirstNameButtonUpdater(fragment)
            )
}

/*
 * Wires the last-name-kana field the same way as the first-name check. Edits flow through a
 * PublishSubject, ContextStringMapper maps them, and NameTextButtonUpdater refreshes the submit
 * button.
 */
package app.campaign.birthday

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class LastNameKanaValidator(private val fragment: AddressFormFragment) :
    () -> Disposable {

    override fun invoke() = PublishSubject.create<String>().also { inputValidator ->
        with(fragment.viewBinding.edtLastNameKana) {
            addTextChangedListener(TextChangeWatcher(inputValidator))
        }
    }.let { inputValidator ->
        inputValidator.map(ContextStringMapper(fragment))
    }.subscribeObservable(
            onNext = NameTextButtonUpdater(fragment)
            )
}

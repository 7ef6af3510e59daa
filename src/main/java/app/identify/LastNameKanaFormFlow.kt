/*
 * Feeds edits to the last-name kana field through a PublishSubject, checks them with
 * FirstNameKanaConverter imported under another name, and updates the submit button through
 * NameButtonStateUpdater.
 */
package app.identify

import app.format.TextChangeWatcher
import app.identify.FirstNameKanaConverter as LastNameKanaConverter
import app.observe.subscribeObservable
import io.reactivex.subjects.PublishSubject

class LastNameKanaFormFlow(private val fragment: DestinationAddressFragment) : () -> Any {
    override fun invoke(): Any {
        val lastNameKanaEditText = fragment.binding.edtLastNameKana
        val lastNameKanaSubject = PublishSubject.create<String>()
        // Each call adds a new TextChangeWatcher to the field.
        lastNameKanaEditText.addTextChangedListener(TextChangeWatcher(lastNameKanaSubject))

        return lastNameKanaSubject.map(LastNameKanaConverter(fragment))
            .subscribeObservable(onNext = NameButtonStateUpdater(fragment))
    }
}

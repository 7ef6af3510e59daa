/*
 * Feeds edits to the first-name kana field through a PublishSubject, converts each with
 * FirstNameKanaConverter and then updates the submit button through FirstNameButtonUpdater.
 */
package app.identify

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.subjects.PublishSubject

class FirstNameKanaFlow(private val fragment: DestinationAddressFragment) : () -> Any {
    override fun invoke(): Any {
        val firstNameKanaEditText = fragment.binding.edtFirstNameKana
        val firstNameKanaSubject = PublishSubject.create<String>()
        firstNameKanaEditText.addTextChangedListener(TextChangeWatcher(firstNameKanaSubject))

        // The converted text is not written back to the field; only the button state reacts to it.
        return firstNameKanaSubject.map(FirstNameKanaConverter(fragment))
            .subscribeObservable(onNext = FirstNameButtonUpdater(fragment))
    }
}

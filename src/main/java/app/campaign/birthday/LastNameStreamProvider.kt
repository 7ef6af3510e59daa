/*
 * Connects the last-name field to the submit button. Text changes feed a new PublishSubject, each
 * value is mapped to its validation message, and the updater then refreshes the button.
 */
package app.campaign.birthday

import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class LastNameStreamProvider(
    val fragment: AddressFormFragment,
) : Function0<Disposable> {
    /**
     * Each call attaches one more watcher to edtLastName; disposing the result only stops
     * delivery.
     */
    override fun invoke(): Disposable {
        val viewBinding = fragment.viewBinding
        val editText = viewBinding.edtLastName
        val source = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(source))
        val errorMapper: (String) -> String = LastNameErrorMapper(fragment)
        return source.map(errorMapper).subscribeBy(onNext = LastNameButtonUpdater(fragment))
    }
}

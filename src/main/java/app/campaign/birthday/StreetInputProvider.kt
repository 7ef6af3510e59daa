/*
 * Connects the street field to button-state updates. Text changes go into a fresh PublishSubject,
 * each value passes through CityNameFormatter, and ButtonStateUpdater2 receives the result.
 */
package app.campaign.birthday

import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class StreetInputProvider(
    val fragment: AddressFormFragment,
) : Function0<Disposable> {
    /**
     * Each call adds another watcher to edtStreet, and disposing the result stops delivery.
     */
    override fun invoke(): Disposable {
        val editText = fragment.viewBinding.edtStreet
        val subject = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(subject))
        val errorMapper: (String) -> String = CityNameFormatter(fragment)
        return subject.map(errorMapper).subscribeBy(onNext = ButtonStateUpdater2(fragment))
    }
}

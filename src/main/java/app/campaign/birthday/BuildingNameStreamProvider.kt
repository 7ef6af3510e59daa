/*
 * Wires the building-name field to the submit button. Each text change goes through a
 * TextChangeWatcher into a fresh PublishSubject, whose subscriber re-evaluates form validity.
 */
package app.campaign.birthday

import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class BuildingNameStreamProvider(
    val fragment: AddressFormFragment,
) : Function0<Disposable> {
    /**
     * Each call adds one more watcher to edtBuildingName, and the returned Disposable only ends
     * this subscription.
     */
    override fun invoke(): Disposable {
        val viewBinding = fragment.viewBinding
        val editText = viewBinding.edtBuildingName
        val subject = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(subject))
        return subject.subscribeBy(onNext = BuildingNameButtonUpdater(fragment))
    }
}

/*
 * Wires the building-name field so each text change passes through a PublishSubject to
 * ButtonStateUpdater3, which recomputes the submit button; invoke returns the subscription.
 */
package app.identify

import io.reactivex.subjects.PublishSubject as StringSubject
import app.format.TextChangeWatcher
import app.observe.subscribeObservable

class BuildingNameBinder(private val owner: DestinationAddressFragment) : () -> Any {
    override fun invoke(): Any {
        val editText = owner.binding.edtBuildingName
        val subject = StringSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(subject))
        return subject.subscribeObservable(onNext = ButtonStateUpdater3(owner))
    }
}

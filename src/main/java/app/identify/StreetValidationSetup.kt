/*
 * Wires edtStreet for validation: a TextChangeWatcher feeds edits into the object from
 * androidx.activity.e_2.f, each value is mapped with CityTextMapper, and the mapped stream goes,
 * with ButtonSelectionUpdater's callback, to bd.a_2.b, whose result is returned. Each call adds
 * one more watcher.
 */
package app.identify

import app.data.repository.SwitchingAdapter
import app.format.TextChangeWatcher
import io.reactivex.internal.operators.observable.ObservableMap

class StreetValidationSetup(
    private val owner: DestinationAddressFragment
) : Function0<Any> {
    override fun invoke(): Any {
        val edtStreet = owner.viewBinding.edtStreet
        val subject = androidx.activity.e_2.f(edtStreet, "viewBinding.edtStreet", edtStreet, "editText", "create<String>()")
        edtStreet.addTextChangedListener(TextChangeWatcher(subject))

        val input = ObservableMap(subject, SwitchingAdapter(17, @Suppress("UNCHECKED_CAST") (CityTextMapper(owner).mapper as (Any?) -> Any?)))
        return bd.a_2.b(input, null, ButtonSelectionUpdater(owner).updateSelection, 3)
    }
}

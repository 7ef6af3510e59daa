/*
 * Connects the city field to a reactive chain: edits reach textInput through TextChangeWatcher,
 * ObservableMap applies CityEnableMapper to each value, and the mapped stream goes to bd.a_2.b
 * together with CityEnableObserver.
 */
package app.identify

import app.data.repository.MappingAdapter
import app.format.TextChangeWatcher
import io.reactivex.internal.operators.observable.ObservableMap

class CityInputBinder(val fragment: DestinationAddressFragment) {
    val binder = fun(): Any {
        val editText = fragment.binding.edtCity
        val textInput = androidx.activity.e_2.f(editText, "viewBinding.edtCity", editText, "editText", "create<String>()")
        editText.addTextChangedListener(TextChangeWatcher(textInput))
        val mapping = MappingAdapter(14, CityEnableMapper(fragment))
        val validInput = ObservableMap(textInput, mapping)
        // The binder returns whatever bd.a_2.b returns.
        return bd.a_2.b(validInput, null, CityEnableObserver(fragment), 3)
    }
}

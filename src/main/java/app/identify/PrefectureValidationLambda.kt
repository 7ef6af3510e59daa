/*
 * Connects the prefecture field's edits to a stream. A TextChangeWatcher pushes each change into
 * the subject, and ObservableMap runs every value through PrefectureTextMapper. The mapped stream
 * is then passed with PrefectureCheckHandler to bd.a_2.b, whose result is returned. The watcher
 * has to be attached, or the subject receives nothing.
 */
package app.identify

import app.format.TextChangeWatcher
import io.reactivex.internal.operators.observable.ObservableMap

internal class PrefectureValidationLambda(
    private val fragment: DestinationAddressFragment,
) : () -> Any {
    override fun invoke(): Any {
        val editText = fragment.viewBinding.edtPrefecture
        // Subject that receives every text change of the prefecture field
        val textChanges = androidx.activity.e_2.f(
            editText, "viewBinding.edtPrefecture", editText, "editText", "create<String>()"
        )
        editText.addTextChangedListener(TextChangeWatcher(textChanges))
        val checkedText = ObservableMap(textChanges, PrefectureTextMapper(fragment))
        return bd.a_2.b(checkedText, null, PrefectureCheckHandler(fragment), 3)
    }
}

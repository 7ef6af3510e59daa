/*
 * Wires the old-number field into a reactive chain. A TextChangeWatcher is attached to the field,
 * emissions of the object built from it are mapped through ResolveStringAction via
 * SwitchingAdapter, and the mapped stream goes with UpdateButtonStateAction to bd.a_2.b, whose
 * result is returned.
 */
package app.changephone

import app.data.repository.SwitchingAdapter
import app.format.TextChangeWatcher
import io.reactivex.internal.operators.observable.ObservableMap

internal class OldPhoneFlowInitializer(
    private val owner: ChangePhoneNumberFragment
) : Function0<Any?> {

    override fun invoke(): Any? {
        val viewBinding = ChangePhoneNumberFragment.binding(owner)
        val editText = viewBinding.edtPhoneNumberOld

        val subject = androidx.activity.e_2.f(
            editText,
            "viewBinding.edtPhoneNumberOld",
            editText,
            "editText",
            "create<String>()"
        )
        // Each invoke adds another watcher, since addTextChangedListener keeps the ones already
        // attached.
        editText.addTextChangedListener(TextChangeWatcher(subject))

        val mapper = ResolveStringAction(owner)
        @Suppress("UNCHECKED_CAST") val adapter = SwitchingAdapter(10, mapper as (Any?) -> Any?)
        val combined = ObservableMap(subject, adapter)

        return bd.a_2.b(combined, null, UpdateButtonStateAction(owner), 3)
    }
}

/*
 * Builds the same kind of chain as OldPhoneFlowInitializer for the password field. Each value is
 * mapped through FunctionAdapter with PhoneErrorMapper, which calls
 * InputValidator.validatePassword, and PhoneButtonStateUpdater is passed with the stream to
 * bd.a_2.b.
 */
package app.changephone

import app.dialog.FunctionAdapter
import app.format.TextChangeWatcher
import io.reactivex.internal.operators.observable.ObservableMap

internal class PasswordFlowInitializer(
    private val owner: ChangePhoneNumberFragment
) : Function0<Any?> {

    override fun invoke(): Any? {
        val viewBinding = ChangePhoneNumberFragment.binding(owner)
        val editText = viewBinding.edtPassword

        val subject = androidx.activity.e_2.f(
            editText,
            "viewBinding.edtPassword",
            editText,
            "editText",
            "create<String>()"
        )
        // Calling invoke again attaches a second watcher to the same field.
        editText.addTextChangedListener(TextChangeWatcher(subject))

        val mapper = PhoneErrorMapper(owner)
        @Suppress("UNCHECKED_CAST") val adapter = FunctionAdapter(11, mapper as (Any?) -> Any?)

        return bd.a_2.b(
            ObservableMap(subject, adapter),
            null,
            PhoneButtonStateUpdater(owner),
            3
        )
    }
}

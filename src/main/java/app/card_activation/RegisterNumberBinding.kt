/*
 * Feeds text changes of the registration number field into a PublishSubject and returns the
 * subscription's Disposable. Each change clears that field's error and re-evaluates the submit
 * button.
 */
package app.card_activation

import app.format.TextChangeWatcher
import app.ui.ActiveRealCardBinding
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class RegisterNumberBinding(private val fragment: ActiveRealCardFragment) : () -> Disposable {
    override fun invoke(): Disposable {
        val editText = (fragment.binding as ActiveRealCardBinding).edtRegisterNumber
        val subject = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(subject))
        return subject.subscribe { _ ->
            (fragment.binding as ActiveRealCardBinding).tilRegisterNumber.error = null
            // Only edits to the registration number field trigger this check, and isBlank treats
            // text made only of spaces as empty.
            val current = fragment.binding as ActiveRealCardBinding
            // The button is enabled only when every input holds some text
            current.btnSubmit.setButtonSelected(
                listOf(
                    current.edtUno, current.edtRegisterNumber, current.edtAdditionalInput
                ).all { !it.text.isBlank() })
        }
    }
}

/*
 * On each invoke, wires the phone input to a new pipeline. TextChangeWatcher pushes text into a
 * PublishSubject, each text is validated, and every result sets the submit button's selected state
 * from isPhoneNumberEmpty. The caller must keep and dispose the returned Disposable. Disposing it
 * leaves the watcher attached to the EditText.
 */
package app.changephone

import app.format.InputValidator
import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class TextChangeFlowInitializer(private val fragment: PhoneNumberFragment) : () -> Disposable {

    override fun invoke(): Disposable {
        val editText = fragment.viewBinding.phoneInput
        // A PublishSubject emits only changes made after subscription, so text already in the
        // field sets nothing until it is edited.
        val textChangeSubject = PublishSubject.create<String>()

        editText.addTextChangedListener(TextChangeWatcher(textChangeSubject))

        // Maps each entered text to its validation result
        val validated = textChangeSubject.map { text: String ->
            InputValidator.validatePhoneNumber(fragment.requireContext(), text)
        }

        return validated.subscribeObservable {
            if (it != "") {
                fragment.viewBinding.submitButton.setButtonSelected(
                    fragment.isPhoneNumberEmpty()
                )
            } else {
                fragment.viewBinding.submitButton.setButtonSelected(
                    fragment.isPhoneNumberEmpty()
                )
            }
        }
    }

}

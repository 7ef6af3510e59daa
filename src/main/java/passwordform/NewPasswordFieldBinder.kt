/*
 * Watches the new-password field and validates each edit against the current-password text. It
 * then recomputes the submit button's selected state from the fragment's whole-form check. The
 * returned Disposable ends the subscription.
 */
package passwordform

import app.format.InputValidator
import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class NewPasswordFieldBinder(
    private val fragment: SettingPasswordContainerFragment
) : () -> Disposable {

    override fun invoke(): Disposable {
        val editText = fragment.viewBinding.edtNewPassword
        val subject = PublishSubject.create<String>()

        editText.addTextChangedListener(TextChangeWatcher(subject))

        // The current password is read at each new-password edit. Changing only the current field
        // does not re-validate this one.
        val newPasswordObservable = subject.map { new ->
            val current = fragment.viewBinding.edtCurrentPass.text.toString()
            InputValidator.validateNewPassword(fragment.requireContext(), new, current)
        }

        return newPasswordObservable.subscribeBy {
            // Both branches are identical, so the validator's message is not shown. The button
            // follows isFormValid alone.
            if (it == "") {
                fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
            } else {
                fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
            }
        }
    }
}

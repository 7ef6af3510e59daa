/*
 * Watches the current-password field. It runs each edit through InputValidator.validatePassword,
 * then recomputes the submit button's selected state from the fragment's whole-form check. The
 * returned Disposable ends the subscription; the text watcher stays attached to the field.
 */
package passwordform

import app.format.InputValidator
import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class CurrentPasswordFieldBinder(
    private val fragment: SettingPasswordContainerFragment
) : () -> Disposable {

    override fun invoke(): Disposable {
        val editText = fragment.viewBinding.edtCurrentPass
        val subject = PublishSubject.create<String>()

        editText.addTextChangedListener(TextChangeWatcher(subject))

        // requireContext is called per emission, so an edit arriving after the fragment detaches
        // from its context would throw here.
        val passwordObservable = subject.map { t -> InputValidator.validatePassword(fragment.requireContext(), t) }

        return passwordObservable.subscribeBy {
            // The validator's result does not change the outcome. Empty and non-empty both set the
            // button from isFormValid.
            if (it == "") {
                fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
            } else {
                fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
            }
        }
    }
}

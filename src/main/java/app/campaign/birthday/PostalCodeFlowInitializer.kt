/*
 * Turns each text change of the postal code field into a validation run and then sets the submit
 * button's selected state from fragment.isFormValid(). Disposing the returned Disposable ends the
 * subscription.
 */
package app.campaign.birthday

import app.format.InputValidator
import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class PostalCodeFlowInitializer(
    private val fragment: AddressFormFragment
) : Function0<Disposable> {

    override fun invoke(): Disposable {
        val editText = fragment.viewBinding.edtPostalCode
        val textChanges = PublishSubject.create<String>()
        // The watcher feeds the PublishSubject, which only emits edits made after this point, so
        // earlier text does not set the button.
        editText.addTextChangedListener(TextChangeWatcher(textChanges))
        return textChanges
            .map { text -> InputValidator.validatePostalCode(fragment.requireContext(), text) }
            .subscribeObservable { error ->
                if (error == "") {
                    fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
                } else {
                    fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
                }
            }
    }

}

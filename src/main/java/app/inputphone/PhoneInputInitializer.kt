/*
 * Connects the phone-number field to a PublishSubject through a text watcher and returns the
 * subscription, so the caller owns its lifetime. Each text change goes through the phone validator
 * and then refreshes the submit button's selected state.
 */
package app.inputphone

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import app.inputphone.InputPhoneNumberFragment.Companion.isPhoneNumberValid
import app.format.InputValidator
import app.format.TextChangeWatcher

class PhoneInputInitializer(private val fragment: InputPhoneNumberFragment) : Function0<Disposable> {
    override fun invoke(): Disposable = with(fragment) {
        val phoneInput = binding.edtPhoneNumber
        val textChanges = PublishSubject.create<String>()
        phoneInput.addTextChangedListener(TextChangeWatcher(textChanges))

        textChanges
            .map { InputValidator.validatePhoneNumber(requireContext(), it) }
            .subscribeBy(onNext = { validationResult ->
                if (validationResult == "") {
                    // The button state comes from InputPhoneNumberFragment.isPhoneNumberValid, not
                    // from the mapped validation result.
                    binding.btnSubmit.setButtonSelected(isPhoneNumberValid)
                } else {
                    binding.btnSubmit.setButtonSelected(isPhoneNumberValid)
                }
            })
    }
}

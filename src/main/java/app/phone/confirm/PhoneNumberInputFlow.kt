/*
 * Builds the blur-validation pipeline for edtPhoneNumberNew. Each loss of focus pushes the current
 * text into a PublishSubject. ResponseErrorMapper turns that text into a message, which
 * PhoneInputErrorSetter shows. The caller owns the returned Disposable. Running this replaces any
 * focus listener already set on the field.
 */
package app.phone.confirm

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class PhoneNumberInputFlow(
    private val fragment: InputPhoneNumberFragment
) : () -> Disposable {
    override fun invoke(): Disposable {
        val viewBinding = InputPhoneNumberFragment.getBinding(fragment)
        val editText = viewBinding.edtPhoneNumberNew
        val focusSubject = PublishSubject.create<String>()
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                focusSubject.onNext(editText.text.toString())
            }
        }
        val inputFlow = focusSubject.map(ResponseErrorMapper(fragment))
        return inputFlow.subscribeBy(
            onNext = PhoneInputErrorSetter(fragment = fragment),
        )
    }
}

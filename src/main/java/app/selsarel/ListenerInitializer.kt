/*
 * Links the UNO and CVV text fields to the look of the confirm button. A TextChangeWatcher pushes
 * each field's text into its own PublishSubject. A CombinedInput wraps that subject with a
 * validator that returns an error message. Every emission calls the fragment's isFormValid again
 * and sets btnConfirm from the result. The fragment's binding must exist when this runs, because
 * requireBinding and binding!! are both used.
 */
package app.selsarel

import app.format.InputValidator
import app.format.TextChangeWatcher
import app.input.CombinedInput
import app.observe.subscribeObservable
import io.reactivex.subjects.PublishSubject
import jp.velmero.R

class ListenerInitializer(private val fragment: SelsaRelFragment) : () -> Any? {
    override fun invoke(): Any? {
        // ② Binding取得
        val unoBinding = SelsaRelFragment.requireBinding(fragment)

        // ③ UNOのSubject
        val unoEditText = unoBinding.edtEnterUno
        // A PublishSubject replays nothing, so the validator sees only text changes that arrive
        // after the subscription below.
        val unoSubject = PublishSubject.create<String>()
        unoEditText.addTextChangedListener(TextChangeWatcher(unoSubject))

        val unoInput = CombinedInput(
            input = unoSubject,
            validator = {
                // ④ UNOのバリデーション
                val msg =
                    InputValidator.validateUno(fragment.requireContext(), it)
                msg
            })

        // Both branches do the same thing. Whatever is emitted, validity is worked out again
        // through isFormValid, so editing UNO can also change the button state that depends on
        // CVV.
        unoInput.subscribeObservable(
            onNext = {
                if (it == "") {
                    val unoviewBinding = SelsaRelFragment.requireBinding(fragment)
                    val aUno: Boolean = SelsaRelFragment.isFormValid(fragment)
                    unoviewBinding.btnConfirm.setButtonSelected(aUno)
                } else {
                    val unoviewBinding = SelsaRelFragment.requireBinding(fragment)
                    val aUno: Boolean = SelsaRelFragment.isFormValid(fragment)
                    unoviewBinding.btnConfirm.setButtonSelected(aUno)
                }
            })

        // ⑦ CVVのBinding
        val cvvBinding = fragment.binding!!
        val cvvEditText = cvvBinding.edtCvvCode
        // ⑧ CVVのSubject
        val cvvSubject = PublishSubject.create<String>()
        cvvEditText.addTextChangedListener(TextChangeWatcher(cvvSubject))

        val cvvIntput = CombinedInput(
            input = cvvSubject,
            validator = {
                // ⑨ CVVのバリデーション
                var str: String
                val ctx = fragment.requireContext()
                when {
                    // Empty text gives the must-input message. One or two characters, such as
                    // "12", give the fewer-than-three message. Three or more, such as "123", give
                    // an empty string. Only the length is checked, not whether the characters are
                    // digits.
                    it.isEmpty() -> {
                        str = ctx.getString(R.string.msg_error_request_must_input)
                    }
                    else -> {
                        if (it.length < 3) {
                            str = ctx.getString(R.string.msg_error_less_than_three_number)
                        } else {
                            str = ""
                        }
                    }
                }
                str
            })
        // invoke returns this CVV subscription; the UNO subscription is not kept.
        return cvvIntput.subscribeObservable(
            onNext = {
                if (it == "") {
                    val cvvBinding = SelsaRelFragment.requireBinding(fragment)
                    val aUno: Boolean = SelsaRelFragment.isFormValid(fragment)
                    cvvBinding.btnConfirm.setButtonSelected(aUno)
                } else {
                    val cvvBinding = SelsaRelFragment.requireBinding(fragment)
                    val aUno: Boolean = SelsaRelFragment.isFormValid(fragment)
                    cvvBinding.btnConfirm.setButtonSelected(aUno)
                }
            })
    }
}

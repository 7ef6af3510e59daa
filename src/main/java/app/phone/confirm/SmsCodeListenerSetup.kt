/*
 * Every edit to the SMS code field is pushed into a PublishSubject. Each value is mapped to a
 * validation message. On every result, the submit button's selected state is set from the
 * fragment's own check. The returned Disposable is the only handle on that subscription, so the
 * caller must dispose it.
 */
package app.phone.confirm

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import jp.velmero.R

/**
 * Validates the SMS code while it is typed.
 */
class SmsCodeListenerSetup(
    private val fragment: PhoneConfirmCodeFragment,
) : () -> Disposable {

    override fun invoke(): Disposable {
        // Handle change text with Rx:
        val editText = fragment.viewBinding.run { edtCodeSms }
        val idCardNumberInput = PublishSubject.create<String>()
        // The watcher feeds the subject that the chain below maps and subscribes to.
        editText.addTextChangedListener(TextChangeWatcher(idCardNumberInput))

        // Validation with Rx
        val smsCodeValidator: (String) -> String = { input1: String ->
            val context = fragment.requireContext()
            when {
                // A five-character code maps to this message. Six or more characters map to an
                // empty string, which onNext reads as valid.
                input1.length < 6 -> context.getString(R.string.msg_error_less_than_six_number)
                else -> ""
            }
        }

        // Map the SMS code input to its validation error
        return idCardNumberInput.map(smsCodeValidator).subscribeObservable(
            onNext = { error ->

                val isValid = (error == "")
                if (isValid) {
                    // Both branches ask the fragment rather than using the mapped message.
                    fragment.viewBinding.btnSubmit.isSelected = fragment.isSmsCodeValid()
                } else {
                    fragment.viewBinding.btnSubmit.isSelected = fragment.isSmsCodeValid()
                }
            }
        )
    }
}

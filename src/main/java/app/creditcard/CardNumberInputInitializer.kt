/*
 * Checks the card number on the registration form. A text watcher on the card number field feeds a
 * subject, each text is mapped to an error string, and the subscriber refreshes the register
 * button. Invoking it sets this up once and returns the Disposable, which the caller keeps and
 * disposes.
 */
package app.creditcard

import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject.create
import jp.velmero.R
import jp.velmero.feature.charge.credit_card.activities.RegisterCreditCardActivity

class CardNumberInputInitializer(private val activity: RegisterCreditCardActivity) : () -> Disposable {
    override fun invoke(): Disposable {
        activity.viewBinding.edtCardNumber.run {  // Create edit text change observable for checking input
            val cardNumberChange = create<String>().also {
                addTextChangedListener(TextChangeWatcher(it))
            }

            // Empty text gives the must-input message, and 1 to 15 characters give the card number
            // message (for example "4111", length 4). Sixteen or more characters give the empty
            // string.
            return cardNumberChange.map { text ->  // Get localizable error message here
                if (text.isEmpty()) {
                    activity.getString(R.string.msg_error_request_must_input)
                } else if (text.length < 16) {
                    activity.getString(R.string.text_error_validate_input_card_no_credit_card)
                } else ""
            }
                .subscribeBy(onNext = { error ->
                    if (error == "") activity.viewBinding.btnRegister.setButtonSelected(activity.isFormValid())
                    else activity.viewBinding.btnRegister.setButtonSelected(activity.isFormValid())
                })
        }
    }
}

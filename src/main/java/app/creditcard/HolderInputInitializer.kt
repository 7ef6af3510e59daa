/*
 * Wires the cardholder field into the registration form. Each text change reaches a subject,
 * InputValidator.validateHolderName maps it to an error string, and the subscriber recomputes
 * activity.isFormValid() to select or deselect the register button. The caller owns the returned
 * Disposable.
 */
package app.creditcard

import app.format.InputValidator
import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject.create
import jp.velmero.feature.charge.credit_card.activities.RegisterCreditCardActivity

class HolderInputInitializer(private val activity: RegisterCreditCardActivity) : () -> Disposable {
    override fun invoke(): Disposable {
        activity.viewBinding.edtHolder.run {
            val holderChange = create<String>().also {
                addTextChangedListener(TextChangeWatcher(it))
            }

            return holderChange.map { InputValidator.validateHolderName(activity, it) }
                .subscribeBy(onNext = { error ->
                    if (error == "") activity.viewBinding.btnRegister.setButtonSelected(activity.isFormValid())
                    else activity.viewBinding.btnRegister.setButtonSelected(activity.isFormValid())
                })
        }
    }
}

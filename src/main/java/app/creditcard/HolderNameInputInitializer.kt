/*
 * Builds the cardholder name check for the registration form. A subject fed by a text watcher on
 * edtHolder is mapped through InputValidator.validateHolderName, and each result makes the
 * register button follow activity.isFormValid(). The returned Disposable ends the subscription.
 */
package app.creditcard

import app.format.InputValidator
import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject.create
import jp.velmero.feature.charge.credit_card.activities.RegisterCreditCardActivity

class HolderNameInputInitializer(private val activity: RegisterCreditCardActivity) : () -> Disposable {

    // Input initializers
    override fun invoke(): Disposable {
        // The outer run lets edtHolder resolve on the binding. The return inside the inner run is
        // a non-local return from these inline lambdas, so it exits invoke with the subscription.
        activity.viewBinding.run {

            // Cardholder name
            edtHolder.run {  // Create edit text change observable for checking input
                val holderChange = create<String>().also {
                    addTextChangedListener(TextChangeWatcher(it))
                }

                // Map to input validator, and listen for error
                return holderChange.map { InputValidator.validateHolderName(activity, it) }
                    .subscribeBy(onNext = { error ->
                        if (error == "") activity.viewBinding.btnRegister.setButtonSelected(activity.isFormValid())
                        else activity.viewBinding.btnRegister.setButtonSelected(activity.isFormValid())
                    })
            }
        }
    }
}

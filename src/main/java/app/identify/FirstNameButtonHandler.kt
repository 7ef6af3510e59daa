/*
 * Called for each mapped first-name value. It ignores the value and sets the submit button's
 * selected state from areAllFieldsEmpty().
 */
package app.identify

import kotlin.jvm.functions.Function1
import lambda.LambdaBase

class FirstNameButtonHandler(private val owner: DestinationAddressFragment) : LambdaBase(1), Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val delegate = owner
        delegate.viewBinding.btnSubmit.setButtonSelected(delegate.areAllFieldsEmpty())
    }
}

/*
 * Maps raw first-name text to the result of InputValidator.validateNameCharacters, called with the
 * fragment's context.
 */
package app.identify

import app.format.InputValidator
import kotlin.jvm.functions.Function1
import lambda.LambdaBase

class FirstNameFormatter(private val owner: DestinationAddressFragment) : LambdaBase(1), Function1<Any, Any> {
    override fun invoke(option: Any): Any {
        return InputValidator.validateNameCharacters(owner.requireContext(), option as String)
    }
}

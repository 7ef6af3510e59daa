/*
 * Turns SMS code text into the result of InputValidator.validateRegisterNumber, called with the
 * fragment's context.
 */
package app.identify

import app.format.InputValidator

class SmsCodeFormatter(private val owner: InfoFragment) : Function1<Any, Any> {
    override fun invoke(option: Any): Any {
        val delegate = owner
        return InputValidator.validateRegisterNumber(delegate.requireContext(), option as String)
    }
}

/*
 * Maps the password text to InputValidator.validatePassword's result for the fragment's context;
 * requireContext throws if the fragment is detached.
 */
package app.changephone

import app.format.InputValidator

class PhoneErrorMapper(
    private val owner: ChangePhoneNumberFragment
) : Function1<String, Any?> {

    override fun invoke(password: String): Any? {

        val context = owner.requireContext()

        return InputValidator.validatePassword(context, password)
    }
}

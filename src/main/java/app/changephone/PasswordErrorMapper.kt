/*
 * Maps a text value to InputValidator.validateUno's result for the fragment's context;
 * requireContext throws if the fragment is detached.
 */
package app.changephone

import app.format.InputValidator

internal class PasswordErrorMapper(
    private val owner: ChangePhoneNumberFragment
) : Function1<String, Any?> {

    override fun invoke(password: String): Any? {
        val context = owner.requireContext()
        return InputValidator.validateUno(context, password)
    }
}

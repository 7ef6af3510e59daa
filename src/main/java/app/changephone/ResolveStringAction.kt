/*
 * Wraps InputValidator.validatePhoneNumber as a one-argument function, resolving the fragment's
 * context on each call; requireContext throws if the fragment is detached.
 */
package app.changephone

import android.content.Context
import app.format.InputValidator
import runtime.LambdaBase

class ResolveStringAction(
    val fragment: ChangePhoneNumberFragment
) : LambdaBase(1), Function1<String, String?> {
    public override operator fun invoke(text: String): String? {
        val context: Context = this.fragment.requireContext()
        return InputValidator.validatePhoneNumber(context, text)
    }
}

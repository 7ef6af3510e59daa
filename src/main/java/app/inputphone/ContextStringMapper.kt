/*
 * Maps each new-password text to InputValidator's validation message for it, using the fragment's
 * context.
 */
package app.inputphone

import app.format.InputValidator

class ContextStringMapper(private val fragment: ConfirmPasswordFragment) :
  (String) -> String {
  override fun invoke(it: String): String {
    return InputValidator.validatePassword(fragment.requireContext(), it)
  }
}

/*
 * Turns the confirm-password text into an error message: the do-not-match string when it differs
 * from the new-password field, otherwise an empty string.
 */
package app.inputphone

import jp.velmero.R

class PasswordMatchValidator(private val fragment: ConfirmPasswordFragment) :
  (Any?) -> String {
  override fun invoke(it: Any?): String {
    val confirmPassword = it as String
    val newPassword =
      fragment.binding.edtNewPassword.text.toString()
    val context = fragment.requireContext()
    return if (confirmPassword != newPassword) {
      context.getString(R.string.msg_error_password_do_not_match)
    } else {
      ""
    }
  }
}

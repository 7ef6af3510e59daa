/*
 * Builds the confirm-password message by comparing the typed confirmation with the password
 * field's current text. It returns an empty string on a match, including when both are empty. For
 * example, "abc" against "abd" gives the mismatch message.
 */
package app.registration

import jp.velmero.R

class PasswordMismatchMessage(private val fragment: RegisterFragment2):
    Function1<String,String> {
    override fun invoke(confirm: String): String {
        fun validate(confirm:String):String{
            val initial = fragment.viewBinding.edtPassword.text.toString()
            val context = fragment.requireContext()
            return when(confirm != initial){
                true -> context.getString(R.string.msg_error_password_do_not_match)
                false -> ""
            }
        }
        return validate(confirm)
    }
}

/*
 * Returns the msg_error_less_than_six_number message for codes shorter than six characters, such
 * as "12345", and an empty string otherwise.
 */
package app.campaign.birthday

import jp.velmero.R

class SmsCodeValidator(
    private val fragment: ConfirmCodeSmsFragment
) : Function1<String, String> {

    override fun invoke(value: String): String {
        val context = fragment.requireContext()
        return value.takeIf { it.length < 6 }
            ?.let { context.getString(R.string.msg_error_less_than_six_number) }
            .orEmpty()
    }

}

/*
 * Recomputes whether SMS resend is enabled on every change to the code field. The result is
 * written to the fragment's view model.
 */
package app.bratenex

import android.text.Editable
import android.text.TextWatcher
import jp.velmero.R
import jp.velmero.feature.charge.bratenex.fragment.BratenexSmsCodeInputFragment

class SmsCodeTextWatcher(
    private val fragment: BratenexSmsCodeInputFragment
): TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, i2: Int, count: Int) {
        // The fragment and its context are looked up on each keystroke, so the fragment must still
        // be attached.
        val viewModel = this.fragment.getSmsCodeViewModel()
        val text = s.toString()
        val context = this.fragment.requireContext()
        // The code is valid once no error message applies (at least six digits).
        val errorMessage = if (text.length < 6) {
            context.getString(R.string.msg_error_less_than_six_number)
        } else {
            ""
        }
        // Only length is checked, not digits, so any six characters such as "abcdef" enable
        // resend.
        val allowResendSms: Boolean = errorMessage.length == 0
        viewModel.resendEnabledState.value = allowResendSms
    }
}

/*
 * Marks the address form ready only when text changes in a field that currently has focus; changes
 * made while it lacks focus leave flagReady as it was.
 */
package settingaddress

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class FocusedTextWatcher(private val editText: EditText, private val owner: SettingAddressFragment) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editText.hasFocus()) {
            owner.addressViewModel.flagReady.value = true
        }
    }
}

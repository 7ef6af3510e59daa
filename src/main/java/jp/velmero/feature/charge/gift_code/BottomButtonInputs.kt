package jp.velmero.feature.charge.gift_code

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import jp.velmero.core.widget.viewInApp.BottomButton

/**
 * Makes the button follow the inputs: it is selected only while every input holds non-blank text,
 * and the state is recomputed after each edit of any of them.
 */
fun BottomButton.bindInputs(inputs: List<EditText>) {
    val update = { setButtonSelected(inputs.all { it.text.toString().isNotBlank() }) }
    inputs.forEach {
        it.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) = update()
        })
    }
    update()
}

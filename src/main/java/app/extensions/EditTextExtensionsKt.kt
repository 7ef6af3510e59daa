package app.extensions

import android.widget.EditText

/**
 * A field that may not be edited can neither take focus nor show a cursor, so the keyboard never
 * opens for it; its text stays visible.
 */
fun EditText.settingAllowEdit(allowEdit: Boolean) {
    isFocusable = allowEdit
    isFocusableInTouchMode = allowEdit
    isCursorVisible = allowEdit
}

package app.listeners

import android.widget.EditText

/**
 * A password field with a show/hide end icon, as MixedClickListener toggles it under selector 0.
 * textView is null while no edit text is attached.
 */
interface PasswordField {
    val textView: EditText?

    fun refresh()
}

package app.listeners

import android.widget.EditText

/**
 * A text field with a clear-text end icon, as SwitchClickListener (tap clears the text) and
 * SwitchFocusListener (focus shows or hides the icon) drive it under selector 0. The state tells
 * whether the icon is shown.
 */
interface ClearableTextField {
    val editText: EditText?

    fun reset()

    fun currentState(): Boolean

    fun applyState(visible: Boolean)
}

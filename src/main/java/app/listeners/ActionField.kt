package app.listeners

/**
 * A text field with a drop-down end icon, as ActionClickListener and ActionFocusListener drive it
 * under selector 0: a tap opens or closes the list, and focus changes redraw the icon.
 */
interface ActionField {
    var focused: Boolean
    var editing: Boolean

    fun onTap()

    fun refresh()

    fun setActive(active: Boolean)
}

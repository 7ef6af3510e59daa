/*
 * Holds whether a setting is enabled and visible; both default to false.
 */
package app.card.top

data class SettingCardStatus(
    val isEnable: Boolean = false,
    val isVisible: Boolean = false
)

/*
 * Three states for a toggle: enabled, disabled, or selected.
 */
package app.models.card

enum class ToggleState { ENABLE, DISABLE, SELECTED }

/*
 * Show or hide flag, carried as integer code 1 or 2.
 */
package app.models.card

enum class DisplayVisibility(val value: Int) {
    SHOW(1),
    HIDE(2)
}

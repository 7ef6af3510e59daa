/*
 * Enumerates the four card display states: NORMAL, LOCK, SHOW and HIDE.
 */
package app.card.top

enum class CardDisplayState {
    NORMAL,
    LOCK,
    SHOW,
    HIDE
}

/*
 * Main tabs indexed 0 to 3, each value matching its declaration order.
 */
package app.models.card

enum class MainTab(val value: Int) {
    CARD(0),
    HISTORY(1),
    NOTIFY(2),
    SETTING(3)
}

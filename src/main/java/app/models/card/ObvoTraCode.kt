/*
 * A single code entry, SEVEN_BANK, carried as a one-letter string.
 */
package app.models.card

enum class ObvoTraCode(val value: String) {
    SEVEN_BANK("A")
}

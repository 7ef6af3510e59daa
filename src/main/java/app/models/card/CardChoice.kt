/*
 * Three-way card choice: keep the old card, create a new one, or nothing selected yet.
 */
package app.models.card

enum class CardChoice {
    OLD_CARD,
    CREATE_NEW_CARD,
    NO_SELECT
}

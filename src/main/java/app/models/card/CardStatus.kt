package app.models.card

/**
 * The codes start at 2, so no entry has code 1.
 */
enum class CardStatus(val value: Int) {
    REQUESTING(2),
    DELIVERY(3),
    DELIVERY_COMPLETE(4),
    ACTIVATION_COMPLETE(5),
    DISABLE(6),
    LINK_CARD_BEFORE_AUTH(7),
    LINK_CARD_AFTER_AUTH(8)
}

/*
 * Kinds of identity document, coded 1 through 8 in declaration order.
 */
package app.models.card

enum class IdentityDocument(val value: Int) {
    DRIVER_LICENSE(1),
    PASSPORT(2),
    RESIDENT_REGISTER(3),
    INSURANCE(4),
    RESIDENT_TICKET(5),
    NUMBER_CARD(6),
    RESIDENCE_CARD(7),
    PERMANENT_RESIDENT_CERTIFICATE(8)
}

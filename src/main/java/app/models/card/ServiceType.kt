/*
 * Service types with numeric string codes; no entry uses code "6".
 */
package app.models.card

enum class ServiceType(val value: String) {
    CARD("1"), GIFT("2"), YEN("3"), SHOPPING("4"), SEVEN_BANK("5"), CONDO ("7"), JINJER("8"), BRATENEX("9")
}

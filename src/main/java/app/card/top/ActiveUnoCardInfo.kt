/*
 * Mutable holder for one card's holder name, number, expiry parts, security code and amount; every
 * field has a default, with strings starting empty and the amount at zero.
 */
package app.card.top

data class ActiveUnoCardInfo(
    var cardHolderName: String = "",
    var cardNumber: String = "",
    var cardExpireYear: String = "",
    var cardExpireMonth: String = "",
    var cardCvvCode: String = "",
    var amount: Long = 0L
)

/*
 * Two payment methods, each identified by a numeric string code.
 */
package app.models.card

enum class PaymentMethod(val code: String) {
    PAY_EASY("2"),
    COMBINI("3")
}

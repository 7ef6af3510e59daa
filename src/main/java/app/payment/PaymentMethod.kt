/*
 * Payment methods, each carrying an explicit integer code that does not depend on declaration
 * order.
 */
package app.payment

enum class PaymentMethod(val value: Int) {
    COMBINI(0),
    CREDIT_CARD(1),
    PAYEASY(2);

}

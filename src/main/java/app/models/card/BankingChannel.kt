/*
 * Names the two banking channels, each with a string value equal to its own name.
 */
package app.models.card

enum class BankingChannel(val value: String) {
    ATM("ATM"), E_BANKING("E_BANKING")
}

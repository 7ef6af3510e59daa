package app.contracts

import dd.b_2
import tc.k_2

interface CardRepository {
    fun loadCards(): k_2
    fun findCardById(id: Int): k_2
    fun findCardByNumber(cardNumber: String): k_2
    fun findCard(cardNumber: String): k_2
    fun findCardWithFlag(cardNumber: String, flag: Boolean): k_2
    fun getCardService(): b_2
}

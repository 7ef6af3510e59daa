/*
 * Holds a gift code, its order id and a required whole-number amount.
 */
package jp.velmero.core.data.models
import xa.a_2
import xa.c_2


class GiftCodeModel(
    @field:a_2
    @field:c_2("code")
    val code: String? = null,
    @field:a_2
    @field:c_2("order_id")
    val orderId: String? = null,
    @field:a_2
    @field:c_2("amount")
    val amount: Long
)

/*
 * Carries the details of one PayEasy deposit, with every field optional. It is a plain class, not
 * a data class, so instances are equal only when they are the same object.
 */
package jp.velmero.core.data.models
import xa.a_2
import xa.c_2


class PayEasyDepositModel (
    @a_2
    @c_2("type")
    val type: Int? = null,

    @a_2
    @c_2("type_disp")
    val typeDisp: String? = null,

    @a_2
    @c_2("order_id")
    val orderId: String? = null,

    @a_2
    @c_2("amount")
    val amount: Long? = null,

    @a_2
    @c_2("payment_term")
    val paymentTerm: String? = null,

    @a_2
    @c_2("bk_code")
    val bkCode: String? = null,

    @a_2
    @c_2("receipt_no")
    val receiptNo: String? = null,

    @a_2
    @c_2("conf_no")
    val confNo: String? = null,

    @a_2
    @c_2("payment_url")
    val paymentUrl: String? = null,

    @a_2
    @c_2("fee")
    val fee: Long? = null,

    @a_2
    @c_2("cust_id")
    val customerId: String? = null,
)

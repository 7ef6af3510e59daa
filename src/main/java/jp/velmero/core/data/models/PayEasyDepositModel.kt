package jp.velmero.core.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so equals compares identity rather than field values.
 */
class PayEasyDepositModel (
    @Expose
    @SerializedName("type")
    val type: Int? = null,

    @Expose
    @SerializedName("type_disp")
    val typeDisp: String? = null,

    @Expose
    @SerializedName("order_id")
    val orderId: String? = null,

    @Expose
    @SerializedName("amount")
    val amount: Long? = null,

    @Expose
    @SerializedName("payment_term")
    val paymentTerm: String? = null,

    @Expose
    @SerializedName("bk_code")
    val bkCode: String? = null,

    @Expose
    @SerializedName("receipt_no")
    val receiptNo: String? = null,

    @Expose
    @SerializedName("conf_no")
    val confNo: String? = null,

    @Expose
    @SerializedName("payment_url")
    val paymentUrl: String? = null,

    @Expose
    @SerializedName("fee")
    val fee: Long? = null,

    @Expose
    @SerializedName("cust_id")
    val customerId: String? = null,
)

/*
 * Describes a convenience store deposit as parsed from JSON by Gson: payment references, receipt
 * link, payment term and store details, plus the amount and fee.
 */
package jp.velmero.core.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Type, amount and fee have no defaults and are non-null, so Kotlin callers must pass them; every
 * text field may be null.
 */
class CombiniDepositModel(
    @Expose
    @SerializedName("type")
    val type: Int,
    @Expose
    @SerializedName("type_disp")
    val typeDisp: String? = null,
    @Expose
    @SerializedName("order_id")
    val orderId: String? = null,
    @Expose
    @SerializedName("conf_no")
    val confNo: String? = null,
    @Expose
    @SerializedName("receipt_no")
    val receiptNo: String? = null,
    @Expose
    @SerializedName("receipt_url")
    val receiptUrl: String? = null,
    @Expose
    @SerializedName("payment_term")
    val paymentTerm: String? = null,
    @Expose
    @SerializedName("combini_code")
    val combiniCode: String? = null,
    @Expose
    @SerializedName("combini_name")
    val combiniName: String? = null,
    @Expose
    @SerializedName("amount")
    val amount: Long,
    @Expose
    @SerializedName("fee")
    val fee: Long,
)

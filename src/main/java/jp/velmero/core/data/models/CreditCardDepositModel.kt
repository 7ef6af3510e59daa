/*
 * Gson response holding a payment URL and order ID; either is null when its key is absent.
 */
package jp.velmero.core.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreditCardDepositModel(
    @Expose
    @SerializedName("payment_url")
    val paymentUrl: String? = null,
    @Expose
    @SerializedName("order_id")
    val orderId: String? = null
)

package jp.velmero.core.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GiftCodeModel(
    @field:Expose
    @field:SerializedName("code")
    val code: String? = null,
    @field:Expose
    @field:SerializedName("order_id")
    val orderId: String? = null,
    @field:Expose
    @field:SerializedName("amount")
    val amount: Long
)

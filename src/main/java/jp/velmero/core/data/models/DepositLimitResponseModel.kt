package jp.velmero.core.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only obvoTra is nullable with a default, so it may be absent and stay null. The other four
 * limits are non-null Long values.
 */
class DepositLimitResponseModel(
    /** コンビニ入金 */
    @Expose
    @SerializedName("combini")
    val combini: Long,
    /** ペイジー */
    @Expose
    @SerializedName("payeasy")
    val payeasy: Long,
    /** クレジットカード入金 */
    @Expose
    @SerializedName("credit")
    val credit: Long,
    /** ギフトコード入金 */
    @Expose
    @SerializedName("gift_code")
    val giftCode: Long,
    @Expose
    @SerializedName("obvotra")
    val obvoTra: Long? = null
)

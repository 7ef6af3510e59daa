/*
 * Represents one saved credit card parsed by Gson. It holds the ID, brand, card number, expiry in
 * stored and display forms, holder name and timestamps, and adds one helper that turns the brand
 * code into a label.
 */
package jp.velmero.core.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreditCardModel (
    /** クレジットカードID */
    @Expose
    @SerializedName("id")
    val id: Int,
    /** カードブランド */
    @Expose
    @SerializedName("card_brand")
    val cardBrand: String? = null,
    /** カード番号 */
    @Expose
    @SerializedName("card_no")
    val cardNo: String? = null,
    /** 有効期限 */
    @Expose
    @SerializedName("expire")
    val expire: String? = null,
    /** 有効期限（表示用） */
    @Expose
    @SerializedName("expire_disp")
    val expireDisp: String? = null,
    /** カード名義 */
    @Expose
    @SerializedName("holder_name")
    val holderName: String? = null,
    /** 作成日時 */
    @Expose
    @SerializedName("created_at")
    val createdAt: String? = null,
    /** 更新日時 */
    @Expose
    @SerializedName("updated_at")
    val updatedAt: String? = null
) {
    /**
     * Only "VISA" keeps its own label. "MASTER" maps to "Mastercard", and so does any other code,
     * including null.
     */
    fun getCardBrandName() :String{
        return when(cardBrand){
            "VISA" -> "VISA"
            "MASTER"  -> "Mastercard"
            else -> "Mastercard"
        }
    }
}

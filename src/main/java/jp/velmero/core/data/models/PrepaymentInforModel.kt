/*
 * Holds prepayment data (card balance, limit amount and a fee list) mapped from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must use
 * the same field order and the same 0/1 presence markers for nullable fields.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class PrepaymentInforModel constructor(
    @JsonField
    @JsonName("card_balance")
    val cardBalance: String? = null,
    @JsonField
    @JsonName("limit_amount")
    val limitAmount: Double? = null,
    /**
     * 手数料
     */
    @JsonField
    @JsonName("fee")
    val listFee: List<FeeModel>? = null

) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(cardBalance)
            // A lone 0 marker stands for null; otherwise 1 comes before the value, so a null limit
            // and 0.0 stay distinct.
            if (limitAmount == null) writeInt(0)
            else {
                writeInt(1)
                writeDouble(limitAmount)
            }
            // A present list is written as marker 1, then its size, then each fee through its own
            // writeToParcel. An empty list writes 1 and then 0.
            if (listFee == null) writeInt(0) else {
                writeInt(1)
                writeInt(listFee.size)
                listFee.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PrepaymentInforModel> {
        override fun createFromParcel(source: Parcel) = source.run {
            val cardBalance = readString()
            // Reads follow the write order, marker before value, so any change to writeToParcel
            // needs the same change here.
            val limitAmount = if (readInt() == 0) null else readDouble()
            val list = if (readInt() == 0) null else {
                val length = readInt()
                ArrayList<FeeModel>(length).apply {
                    repeat(length)
                    {
                        // Each element is rebuilt from the same parcel, so this relies on FeeModel
                        // reading exactly what its writeToParcel wrote.
                        add(FeeModel.CREATOR.createFromParcel(source))
                    }
                }
            }
            PrepaymentInforModel(cardBalance, limitAmount, list)
        }
        override fun newArray(size: Int): Array<PrepaymentInforModel?> = arrayOfNulls(size)
    }
}

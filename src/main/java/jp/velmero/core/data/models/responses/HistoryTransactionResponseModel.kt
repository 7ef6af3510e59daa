/*
 * Holds one month's transaction history, which Gson reads from JSON, and carries it between
 * Android components as a Parcelable. sortListHistoryTransaction returns a sorted copy of tranList
 * and leaves tranList itself unchanged. writeToParcel and the private Parcel constructor share one
 * layout: three strings, then a flagged tranList with a size prefix, then each amount as a flag
 * followed by its Long.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import jp.velmero.core.data.models.HistoryTransactionModel
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName
import app.util.CardEncryptor

class HistoryTransactionResponseModel(
    @JsonName(value = "tran_month")
    @JsonField val tranMonth: String? = null,

    @JsonName(value = "agr_num")
    @JsonField val agrNum: String? = null,

    @JsonName(value = "crd_num_last_4digits")
    @JsonField val crdNumLastFourdigits: String? = null,

    @JsonName(value = "tran_list")
    @JsonField var tranList: List<HistoryTransactionModel>? = null,

    @JsonName(value = "amount_charge")
    @JsonField val amountCharge: Long? = null,

    @JsonName(value = "amount_with_draw")
    @JsonField val amountWithDraw: Long? = null
) : Parcelable {

    // Latest transaction date first; entries without a date come last.
    fun sortListHistoryTransaction(): List<HistoryTransactionModel>? {
        return tranList?.sortedWith { q: HistoryTransactionModel, w: HistoryTransactionModel ->
            val secondDate = w.transactionDate?.let { CardEncryptor.parseDate(it) }
            val firstDate = q.transactionDate?.let { CardEncryptor.parseDate(it) }
            // Passing the second item's date first reverses the natural order. compareValues
            // treats null as smaller than any value, so a missing date sorts to the end. For
            // example, dates of 1 March and 5 March put 5 March first.
            compareValues(secondDate, firstDate)
        }
    }

    /**
     * Reads the fields in writeToParcel's order. tranList and the two amounts are preceded by a
     * 0/1 presence flag, so null comes back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
            else List(parcel.readInt()) { HistoryTransactionModel.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tranMonth)
        parcel.writeString(agrNum)
        parcel.writeString(crdNumLastFourdigits)
        tranList.let { list ->
            if (list == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // The count is written before the items so the constructor knows how many elements
                // List(size) must read back.
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            }
        }
        // The presence flag lets a null amount come back as null instead of being read as 0.
        amountCharge.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(it) } }
        amountWithDraw.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(it) } }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HistoryTransactionResponseModel> {
        override fun createFromParcel(parcel: Parcel): HistoryTransactionResponseModel =
            HistoryTransactionResponseModel(parcel)

        override fun newArray(size: Int): Array<HistoryTransactionResponseModel?> = arrayOfNulls(size)
    }
}

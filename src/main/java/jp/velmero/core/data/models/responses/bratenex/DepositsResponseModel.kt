/*
 * Carries one deposit record, mapped from JSON keys by Gson, and moves it between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel are a matched pair. Each
 * nullable number is written as an int presence flag (0 for null, 1 otherwise), followed by its
 * long only when present. The due date goes through writeString, which handles null itself.
 * Reading must take fields in exactly the written order (amount, fee, depositAmount, dueDate,
 * transactionId), or every later value is misread.
 */
package jp.velmero.core.data.models.responses.bratenex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

/**
 * The three amount fields default to 0 when omitted at construction. A null that went through a
 * Parcel stays null, because the flag records it.
 */
data class DepositsResponseModel(
    @JsonName("amount") @JsonField val amount: Long? = 0,
    @JsonName("fee") @JsonField val fee: Long? = 0,
    @JsonName("deposit_amount") @JsonField val depositAmount: Long? = 0,
    @JsonName("due_date") @JsonField val dueDate: String? = null,
    @JsonName("transaction_id") @JsonField val transactionId: Long? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositsResponseModel> = Creator()
    }

    class Creator : Parcelable.Creator<DepositsResponseModel> {
        override fun createFromParcel(source: Parcel): DepositsResponseModel {
            val amount: Long?
            if (source.readInt() == 0) {
                amount = null
            } else {
                amount = source.readLong()
            } 
            val fee: Long?
            if (source.readInt() == 0) {
                fee = null
            } else {
                fee = source.readLong()
            } 
            val depositAmount: Long?
            if (source.readInt() == 0) {
                depositAmount = null
            } else {
                depositAmount = source.readLong()
            } 
            // transactionId is read inline inside the constructor call. Kotlin evaluates arguments
            // in the order they are written, so dueDate is still read before it, matching the
            // writer.
            return DepositsResponseModel(
                amount = amount,
                fee = fee,
                depositAmount = depositAmount,
                dueDate = source.readString(),
                transactionId = if (source.readInt() == 0) null else source.readLong()
            )
        }
        
        override fun newArray(size: Int): Array<DepositsResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, an amount of 1500 writes 1 then 1500L. A null amount writes only 0, and the
        // reader then skips the readLong.
        out.writeInt(this.amount?.let { 1 } ?: 0)
        this.amount?.let { out.writeLong(it) } 
        out.writeInt(this.fee?.let { 1 } ?: 0)
        this.fee?.let { out.writeLong(it) } 
        out.writeInt(this.depositAmount?.let { 1 } ?: 0)
        this.depositAmount?.let { out.writeLong(it) } 
        out.writeString(this.dueDate)
        out.writeInt(this.transactionId?.let { 1 } ?: 0)
        this.transactionId?.let { out.writeLong(it) } 
    }
}

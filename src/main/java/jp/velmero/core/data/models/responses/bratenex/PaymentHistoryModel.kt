/*
 * Holds one payment history entry, made up of a date, an int value and four long totals named
 * after their JSON keys, and parcels it field by field. writeToParcel and Creator.createFromParcel
 * mirror each other. The date uses writeString and readString. Each nullable number is preceded by
 * an int flag, 0 for null and 1 for present, and the value is written only when the flag is 1. The
 * reader must follow the writer's order exactly: Parcel keeps no field names, so a single mismatch
 * shifts every later read.
 */
package jp.velmero.core.data.models.responses.bratenex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

/**
 * All numeric fields default to null rather than 0, so an absent total stays distinguishable from
 * a zero total.
 */
data class PaymentHistoryModel(
    @JsonName("payment_date") @JsonField val payment_date: String? = null,
    @JsonName("convenience") @JsonField val convenience: Int? = null,
    @JsonName("total_amount") @JsonField val total_amount: Long? = null,
    @JsonName("total_deposit_amount") @JsonField val total_deposit_amount: Long? = null,
    @JsonName("total_fee") @JsonField val total_fee: Long? = null,
    @JsonName("total_delinquency_charge") @JsonField val total_delinquency_charge: Long? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentHistoryModel> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentHistoryModel> {
        override fun createFromParcel(source: Parcel): PaymentHistoryModel {
            val payment_date = source.readString()
            // convenience is an Int, so both its flag and its value are read with readInt. Using
            // readLong here would consume eight bytes instead of four and misalign the totals that
            // follow.
            val convenience: Int?
            if (source.readInt() == 0) {
                convenience = null
            } else {
                convenience = source.readInt()
            } 
            val total_amount: Long?
            if (source.readInt() == 0) {
                total_amount = null
            } else {
                total_amount = source.readLong()
            } 
            val total_deposit_amount: Long?
            if (source.readInt() == 0) {
                total_deposit_amount = null
            } else {
                total_deposit_amount = source.readLong()
            } 
            val total_fee: Long?
            if (source.readInt() == 0) {
                total_fee = null
            } else {
                total_fee = source.readLong()
            } 
            val total_delinquency_charge: Long?
            if (source.readInt() == 0) {
                total_delinquency_charge = null
            } else {
                total_delinquency_charge = source.readLong()
            } 
            return PaymentHistoryModel(
                payment_date = payment_date,
                convenience = convenience,
                total_amount = total_amount,
                total_deposit_amount = total_deposit_amount,
                total_fee = total_fee,
                total_delinquency_charge = total_delinquency_charge
            )
        }
        
        override fun newArray(size: Int): Array<PaymentHistoryModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.payment_date)
        // For example, a convenience of 3 writes 1 then 3, while null writes 0 alone.
        out.writeInt(this.convenience?.let { 1 } ?: 0)
        this.convenience?.let { out.writeInt(it) } 
        out.writeInt(this.total_amount?.let { 1 } ?: 0)
        this.total_amount?.let { out.writeLong(it) } 
        out.writeInt(this.total_deposit_amount?.let { 1 } ?: 0)
        this.total_deposit_amount?.let { out.writeLong(it) } 
        out.writeInt(this.total_fee?.let { 1 } ?: 0)
        this.total_fee?.let { out.writeLong(it) } 
        out.writeInt(this.total_delinquency_charge?.let { 1 } ?: 0)
        this.total_delinquency_charge?.let { out.writeLong(it) } 
    }
}

/*
 * Holds one deposit entry with a transaction id, deposit amount, fee and deposit date, and exposes
 * the amount plus the fee as a sum. The four fields are parcelled in declaration order, with each
 * Long behind a 1/0 presence flag. createFromParcel reads the same sequence back, and the sum is
 * recomputed rather than stored.
 */
package jp.velmero.core.data.models.responses.bratenex

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2


data class DebtModel
    (@field:a_2 @field:c_2(value = "transaction_id") val transaction_id: String? = null
     , @field:a_2 @field:c_2(value = "deposit_amount") val amount: Long? = null
     , @field:a_2 @field:c_2(value = "fee") val fee: Long? = null
     , @field:a_2 @field:c_2(value = "deposit_date") val deposit_date: String? = null): Parcelable
{
    // A missing amount or fee counts as 0, so amount 5000 with fee null gives 5000, and both null
    // give 0.
    val feeIncludedAmount: Long
        get() = (amount ?: 0L) + (fee ?: 0L)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(transaction_id)
            // let returns the Unit from writeLong, so the elvis writes 0 only when the value is
            // null. Example: fee 300 writes 1 then 300.
            amount?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            fee?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            writeString(deposit_date)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebtModel> = Creator()
    }

    class Creator : Parcelable.Creator<DebtModel> {
        override fun createFromParcel(parcel: Parcel): DebtModel {
            val transactionId = parcel.readString()
            val amount = if (parcel.readInt() != 0) parcel.readLong() else null
            val fee = if (parcel.readInt() != 0) parcel.readLong() else null
            val depositDate = parcel.readString()

            return DebtModel(transactionId, amount, fee, depositDate)
        }

        override fun newArray(size: Int): Array<DebtModel?> {
            return arrayOfNulls(size)
        }
    }
    // Lists only the four constructor fields, so feeIncludedAmount never appears in the output.
    override fun toString(): String {
        return "DebtModel(transaction_id=$transaction_id, amount=$amount, fee=$fee, deposit_date=$deposit_date)"
    }

}

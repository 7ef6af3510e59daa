/*
 * Holds a repayment's due value, totals and debt list as nullable values, and moves them through
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel walk the fields in the same order,
 * due first and debts last, so the two must stay in step.
 */
package jp.velmero.core.data.models.responses.bratenex

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2


data class RepaymentModel(
    @c_2("due")
    @a_2
    val due : String? = null,

    @c_2("total_amount")
    @a_2
    val total_amount : Long? = null,

    @c_2("total_fee")
    @a_2
    val total_fee : Long? = null,

    @c_2("total_delinquency_charge")
    @a_2
    val total_delinquency_charge : Long? = null,

    @c_2("total_deposit_amount")
    @a_2
    val total_deposit_amount : Long? =null,

    @c_2("debts")
    @a_2
    val debts: List<DebtModel>? =null
):Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // due is a string, so no presence flag is written; writeString records null itself.
        parcel.writeString(due)
        // Each nullable total writes 0 for null, or 1 followed by the Long, so 500 becomes 1, 500.
        if (total_amount == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeLong(total_amount) }
        if (total_fee == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeLong(total_fee) }
        if (total_delinquency_charge == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeLong(total_delinquency_charge) }
        if (total_deposit_amount == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeLong(total_deposit_amount) }
        // Debts write a flag, then a count, then each DebtModel record. An empty list writes 1, 0
        // and is read back as an empty list.
        if (debts == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeInt(debts.size); debts.forEach { it.writeToParcel(parcel, flags) } }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RepaymentModel> {
            // Named arguments are evaluated top to bottom, which keeps the reads in the same order
            // as the writes.
            override fun createFromParcel(parcel: Parcel) = RepaymentModel(
                due = parcel.readString(),
                total_amount = if (parcel.readInt() == 0) null else parcel.readLong(),
                total_fee = if (parcel.readInt() == 0) null else parcel.readLong(),
                total_delinquency_charge = if (parcel.readInt() == 0) null else parcel.readLong(),
                total_deposit_amount = if (parcel.readInt() == 0) null else parcel.readLong(),
                debts = if (parcel.readInt() == 0) null else {
                    arrayListOf<DebtModel>().apply {
                        repeat(parcel.readInt()) {
                            add(DebtModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<RepaymentModel>(size)
        }
    }

}

/*
 * Holds a payment's amounts, fees, receipt and customer numbers, expiry, URL and debt list as
 * nullable values, and moves them through an Android Parcel. writeToParcel writes the fields in
 * one fixed order, and the CREATOR companion reads them back in that same order. Both must change
 * together whenever a field is added, removed or reordered. Nested debts go through DebtModel's
 * own parcel methods.
 */
package jp.velmero.core.data.models.responses.bratenex

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2


/**
 * Every property defaults to null, so an instance can be built with any subset of values. The
 * property names mix camelCase and snake_case and are used as they stand.
 */
data class PaymentModel(
    @c_2("payment_id")
    @a_2
    val paymentId: Long? = null,

    @c_2("total_amount")
    @a_2
    val total_amount: Long? = null,

    @c_2("total_fee")
    @a_2
    val total_fee: Long? = null,

    @c_2("total_delinquency_charge")
    @a_2
    val total_delinquency_charge: Long? = null,

    @c_2("total_deposit_amount")
    @a_2
    val total_deposit_amount: Long? = null,

    @a_2
    @c_2("convenience")
    val convenience: Int? = null,

    @c_2("expiry")
    @a_2
    val expiry: String? = null,

    @c_2("receipt_number")
    @a_2
    val receipt_number: String? = null,

    @c_2("customer_number")
    @a_2
    val customer_number: String? = null,

    @c_2("payment_method_url")
    @a_2
    val paymentMethodUrl: String? = null,

    @c_2("debts")
    @a_2
    val debts: List<DebtModel>? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PaymentModel> {
        override fun createFromParcel(parcel: Parcel): PaymentModel {
            // Each nullable number comes after a presence flag. A 0 means null and nothing else
            // follows; any other value means the number comes next, so reading 1 then 42 rebuilds
            // paymentId = 42.
            val paymentId = if (parcel.readInt() == 0) null else parcel.readLong()
            val total_amount = if (parcel.readInt() == 0) null else parcel.readLong()
            val total_fee = if (parcel.readInt() == 0) null else parcel.readLong()
            val total_delinquency_charge = if (parcel.readInt() == 0) null else parcel.readLong()
            val total_deposit_amount = if (parcel.readInt() == 0) null else parcel.readLong()
            val convenience = if (parcel.readInt() == 0) null else parcel.readInt()
            // Strings need no flag, because Parcel's writeString and readString carry null
            // themselves.
            val expiry = parcel.readString()
            val receipt_number = parcel.readString()
            val customer_number = parcel.readString()
            val paymentMethodUrl = parcel.readString()
            // Debts are stored as a flag, then a count, then that many DebtModel records. A
            // written empty list gives flag 1 and count 0, and it comes back as an empty list, not
            // null.
            val debts = if (parcel.readInt() == 0) null else {
                arrayListOf<DebtModel>().apply {
                    repeat(parcel.readInt()) {
                        add(DebtModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return PaymentModel(
                paymentId = paymentId,
                total_amount = total_amount,
                total_fee = total_fee,
                total_delinquency_charge = total_delinquency_charge,
                total_deposit_amount = total_deposit_amount,
                convenience = convenience,
                expiry = expiry,
                receipt_number = receipt_number,
                customer_number = customer_number,
                paymentMethodUrl = paymentMethodUrl,
                debts = debts
            )
        }

        override fun newArray(size: Int): Array<PaymentModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (paymentId == null) writeInt(0) else { writeInt(1); writeLong(paymentId) }
            if (total_amount == null) writeInt(0) else { writeInt(1); writeLong(total_amount) }
            if (total_fee == null) writeInt(0) else { writeInt(1); writeLong(total_fee) }
            if (total_delinquency_charge == null) writeInt(0) else { writeInt(1); writeLong(total_delinquency_charge) }
            if (total_deposit_amount == null) writeInt(0) else { writeInt(1); writeLong(total_deposit_amount) }
            if (convenience == null) writeInt(0) else { writeInt(1); writeInt(convenience) }
            writeString(expiry)
            writeString(receipt_number)
            writeString(customer_number)
            writeString(paymentMethodUrl)
            // Each debt writes itself into the same parcel with the caller's flags, right after
            // the count that createFromParcel uses to know how many records to read.
            if (debts == null) writeInt(0) else { writeInt(1); writeInt(debts.size); debts.forEach { it.writeToParcel(parcel, flags) } }
        }
    }

}

/*
 * Wraps a nullable list of PaymentHistoryModel entries under the JSON key payments and carries it
 * through a Parcel. The list is written as a presence flag, then its size, then each entry's
 * fields in PaymentHistoryModel's own layout. createFromParcel reads the flag and the size and
 * calls PaymentHistoryModel.CREATOR once per entry, so the element count read must match what was
 * written.
 */
package jp.velmero.core.data.models.responses.bratenex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class PaymentHistoryResponseModel(
    @JsonName("payments") @JsonField val payments: List<PaymentHistoryModel>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentHistoryResponseModel> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentHistoryResponseModel> {
        override fun createFromParcel(source: Parcel): PaymentHistoryResponseModel {
            val payments: ArrayList<PaymentHistoryModel>?
            if (source.readInt() == 0) {
                payments = null
            } else {
                // The size also serves as the ArrayList capacity. A flag of 0 yields null, while a
                // written empty list comes back as an empty list.
                val size = source.readInt()
                payments = ArrayList<PaymentHistoryModel>(size)
                repeat(size) {
                    payments.add(
                        PaymentHistoryModel.CREATOR.createFromParcel(
                            source
                        )
                    )
                }
            }
            return PaymentHistoryResponseModel(
                payments = payments,
            )
        }

        override fun newArray(size: Int): Array<PaymentHistoryResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.payments?.let { 1 } ?: 0)
        this.payments?.let { payments ->
            out.writeInt(payments.size)
            payments.forEach { payments ->
                payments.writeToParcel(out, flags)
            }

        }
    }
}

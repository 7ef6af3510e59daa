/*
 * Wraps a nullable list of PaymentModel entries decoded from the JSON key payments, and parcels
 * it. The writer emits a presence flag, then the list size, then each element's own parcel data
 * back to back with no per-element marker. The reader rebuilds exactly that many elements through
 * PaymentModel.CREATOR, so both sides must agree on the element layout.
 */
package jp.velmero.core.data.models.responses.bratenex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class GetPaymentsResponseModel(
    @JsonName("payments") @JsonField val payments: List<PaymentModel>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetPaymentsResponseModel> = Creator()
    }

    class Creator : Parcelable.Creator<GetPaymentsResponseModel> {
        override fun createFromParcel(source: Parcel): GetPaymentsResponseModel {
            val payments: ArrayList<PaymentModel>?
            if (source.readInt() == 0) {
                payments = null
            } else {
                // Two payments are written as 1, 2, then two element bodies. An empty list is
                // written as 1, 0 and reads back as an empty list, not null.
                val size = source.readInt()
                payments = ArrayList<PaymentModel>(size)
                repeat(size) {
                    payments.add(
                        PaymentModel.CREATOR.createFromParcel(
                            source
                        )
                    )
                }
            }
            return GetPaymentsResponseModel(
                payments = payments,
            )
        }

        override fun newArray(size: Int): Array<GetPaymentsResponseModel?> {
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

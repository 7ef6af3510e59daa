/*
 * Holds optional minimum, maximum and fee amounts and parcels them so that a null value survives
 * the round trip. Each value is written as an int flag, 0 for null or 1 followed by the double,
 * and readDoubleNullable reverses this in the same field order.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

class FeeModel(
    @field:a_2 @field:c_2("min") val minFee: Double? = null,
    @field:a_2 @field:c_2("max") val maxFee: Double? = null,
    @field:a_2 @field:c_2("fee") val fee: Double? = null
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        writeDoubleNullable(out, minFee)
        writeDoubleNullable(out, maxFee)
        writeDoubleNullable(out, fee)
    }

    private fun writeDoubleNullable(out: Parcel, value: Double?) {
        if (value == null) {
            out.writeInt(0)
            return
        }
        out.writeInt(1)
        out.writeDouble(value)
    }

    class Creator : Parcelable.Creator<FeeModel> {
        override fun createFromParcel(parcel: Parcel) = FeeModel(
            minFee = readDoubleNullable(parcel),
            maxFee = readDoubleNullable(parcel),
            fee = readDoubleNullable(parcel)
        )

        override fun newArray(size: Int): Array<FeeModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeeModel> = Creator()

        private fun readDoubleNullable(parcel: Parcel): Double? {
            // Any nonzero flag counts as present, so the double is read only after a flag other
            // than 0.
            return if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
        }
    }
}

/*
 * Wraps an optional list of RepaymentModel and parcels it as a presence flag, a count, and then
 * each element in order. createFromParcel rebuilds the list by reading that count of elements
 * back.
 */
package jp.velmero.core.data.models.responses.bratenex

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2


data class DebtsResponseModel(
        @field:a_2 @field:c_2(value = "repayments") val repayments: List<RepaymentModel>? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // A null list writes only 0, while an empty list writes 1 and then size 0, so absent
            // and empty stay distinct after the round trip. The elvis is reached only for null,
            // because run returns the Unit from forEach.
            repayments?.run {
                writeInt(1)
                writeInt(size)
                forEach {
                    it.writeToParcel(out, flags)
                }
            }?:
            writeInt(0)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebtsResponseModel> = Creator()
    }

    class Creator : Parcelable.Creator<DebtsResponseModel> {
        override fun createFromParcel(parcel: Parcel): DebtsResponseModel {
            // Example: flag 1 and size 2 read two RepaymentModels in sequence. The size also sets
            // the ArrayList's initial capacity.
            val repayments = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val tempList = ArrayList<RepaymentModel>(size)
                repeat(size) {
                    tempList.add(RepaymentModel.CREATOR.createFromParcel(parcel))
                }
                tempList

            } else null

            return DebtsResponseModel(
                   repayments
            )
        }

        override fun newArray(size: Int): Array<DebtsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}

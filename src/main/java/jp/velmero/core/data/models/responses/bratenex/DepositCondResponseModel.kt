/*
 * Holds a card balance, a limit amount and a list of FeeModel, and parcels them in that order.
 * Each Long is written behind a 1/0 presence flag, and the list as a flag, a count and its
 * elements. createFromParcel reads the same sequence, so the field order on both sides has to
 * match.
 */
package jp.velmero.core.data.models.responses.bratenex

import android.os.Parcel
import android.os.Parcelable

import jp.velmero.core.data.models.FeeModel
import xa.a_2
import xa.c_2


data class DepositCondResponseModel(
    @field:a_2 @field:c_2(value = "card_balance") val cardBalance: Long? = null
    , @field:a_2 @field:c_2(value = "limit_amount") val limitAmount: Long? = null
    , @field:a_2 @field:c_2(value = "fee") val feeList: List<FeeModel>? = null
    ): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Example: cardBalance 12000 writes int 1 then long 12000, while null writes a single
            // int 0.
            cardBalance?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            limitAmount?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            // A null list writes 0 alone, while an empty list writes 1 then 0, so a missing fee
            // list and an empty one come back as null and as an empty list.
            feeList?.run {
                writeInt(1)
                writeInt(size)
                forEach{
                    it.writeToParcel(out, flags)
                }
            }?:
            writeInt(0)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositCondResponseModel> = Creator()
    }

    class Creator : Parcelable.Creator<DepositCondResponseModel> {
        override fun createFromParcel(parcel: Parcel): DepositCondResponseModel {
            val cardBalance = if (parcel.readInt() != 0) parcel.readLong() else null
            val limitAmount = if (parcel.readInt() != 0) parcel.readLong() else null
            // Reads exactly size FeeModels, each through FeeModel's creator, which continues from
            // the parcel's current position.
            val feeList = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val tempList = ArrayList<FeeModel>(size)
                repeat(size) {
                    tempList.add(FeeModel.CREATOR.createFromParcel(parcel))
                }
                tempList
            } else null
            return DepositCondResponseModel(
                cardBalance, limitAmount, feeList
            )
        }

        override fun newArray(size: Int): Array<DepositCondResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}

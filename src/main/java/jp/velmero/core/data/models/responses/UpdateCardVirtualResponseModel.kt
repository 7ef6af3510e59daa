/*
 * Carries a new and an old InforUnoModel and parcels each one behind a 1/0 presence flag, writing
 * new first and then old. createFromParcel reads them in that same order, so swapping the order on
 * either side swaps the two values.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable

import jp.velmero.core.data.models.InforUnoModel
import xa.a_2
import xa.c_2


data class UpdateCardVirtualResponseModel(
    @field:a_2 @field:c_2(value = "info") val inforUnoNew: InforUnoModel? = null,
    @field:a_2 @field:c_2(value = "info_old") val inforUnoOld: InforUnoModel? = null,

): Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run{
            // The let block returns the Unit from writeToParcel, which is non-null, so the elvis
            // writes 0 only when inforUnoNew itself is null. The same holds for inforUnoOld below.
            inforUnoNew?.let{
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?:writeInt(0)
            inforUnoOld?.let{
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?:writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateCardVirtualResponseModel> = Creator()
    }

    class Creator : Parcelable.Creator<UpdateCardVirtualResponseModel> {
        override fun createFromParcel(parcel: Parcel): UpdateCardVirtualResponseModel {
            // A zero flag yields null without reading anything more for that field.
            val inforUnoNew = if(parcel.readInt() != 0) InforUnoModel.CREATOR.createFromParcel(parcel) else null
            val inforUnoOld = if(parcel.readInt() != 0) InforUnoModel.CREATOR.createFromParcel(parcel) else null
            return UpdateCardVirtualResponseModel(
                    inforUnoNew, inforUnoOld
            )
        }
        override fun newArray(size: Int): Array<UpdateCardVirtualResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one banner entry (a nullable cycle number plus action and image URLs) and flattens it into
 * an Android Parcel and back. Because a Parcel stores values without names, writeToParcel and the
 * Parcel constructor must use the same field order.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

data class BannerModel(

        @a_2
        @c_2("cycle_num")
        var cycleNum:Int?,

        @a_2
        @c_2("action_url")
        var actionUrl:String?=null,

        @a_2
        @c_2("image_url")
        var imageUrl:String?=null

):Parcelable{
    /**
     * Reads the flag first and the value only when the flag is 1, so a cycleNum of 3 arrives as 1,
     * 3 and a null arrives as a single 0.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag first, then the value itself
        if (cycleNum == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(cycleNum!!) }
        out.writeString(actionUrl)
        out.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilding an instance from a Parcel goes through this CREATOR, which calls the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<BannerModel> {
        override fun createFromParcel(parcel: Parcel): BannerModel {
            return BannerModel(parcel)
        }

        override fun newArray(size: Int): Array<BannerModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a campaign's scope, title, content and optional banner list, and writes them to an Android
 * Parcel and reads them back. Each banner is written inline through BannerModel's own parceling,
 * so this class depends on BannerModel keeping its write and read order in step.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

data class CampaignModel(

    @a_2
    @c_2("scope")
    var scope:String?=null,

    @a_2
    @c_2("title")
    var title:String?=null,

    @a_2
    @c_2("content")
    var content:String? =null,

    @a_2
    @c_2("banners")
    var banners:List<BannerModel>?=null

):Parcelable{
    /**
     * The arguments are evaluated left to right, matching the write order in writeToParcel. For
     * the list, a 0 flag gives null; otherwise a count is read, followed by that many banners.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<BannerModel>().apply { repeat(parcel.readInt()) { add(BannerModel.CREATOR.createFromParcel(parcel)) } })

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(scope)
        out.writeString(title)
        out.writeString(content)
        // Two banners are written as 1, 2, then each banner's fields. An empty list is written as
        // 1, 0 and reads back as an empty list, not null.
        if (banners == null) { out.writeInt(0) } else { out.writeInt(1); out.writeInt(banners!!.size); banners!!.forEach{ it.writeToParcel(out,flags)} }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignModel> {
        override fun createFromParcel(parcel: Parcel): CampaignModel {
            return CampaignModel(parcel)
        }

        override fun newArray(size: Int): Array<CampaignModel?> {
            return arrayOfNulls(size)
        }
    }
}

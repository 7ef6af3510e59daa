/*
 * Holds one postal-code lookup result filled by Gson: JIS codes, kana readings and names for
 * prefecture, city and town. It implements Parcelable by hand so it can be placed in a Bundle or
 * Intent. writeToParcel writes the nine strings in declaration order, and CREATOR reads them back
 * in that same order into the constructor's positional arguments.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable with a null default, and writeString and readString carry a null value
 * through a parcel unchanged.
 */
data class ZipCodeModel(
    @field:JsonField
    @field:JsonName("prefecture_jis_code")
    val prefectureJisCode: String? = null,

    @field:JsonField
    @field:JsonName("city_jis_code")
    val cityJisCode: String? = null,

    @field:JsonField
    @field:JsonName("zip_code")
    val zipCode: String? = null,

    @field:JsonField
    @field:JsonName("prefecture_name_kana")
    val prefectureNameKana: String? = null,

    @field:JsonField
    @field:JsonName("city_name_kana")
    val cityNameKana: String? = null,

    @field:JsonField
    @field:JsonName("town_name_kana")
    val townNameKana: String? = null,

    @field:JsonField
    @field:JsonName("prefecture_name")
    val prefectureName: String? = null,

    @field:JsonField
    @field:JsonName("city_name")
    val cityName: String? = null,

    @field:JsonField
    @field:JsonName("town_name")
    val townName: String? = null
) : Parcelable {
    /**
     * Zero, since the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel format: adding, removing or reordering a write without the same
     * change in createFromParcel shifts each later value into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(prefectureJisCode)
        out.writeString(cityJisCode)
        out.writeString(zipCode)
        out.writeString(prefectureNameKana)
        out.writeString(cityNameKana)
        out.writeString(townNameKana)
        out.writeString(prefectureName)
        out.writeString(cityName)
        out.writeString(townName)
    }

    companion object CREATOR : Parcelable.Creator<ZipCodeModel> {
        override fun createFromParcel(`in`: Parcel): ZipCodeModel {
            return ZipCodeModel(
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString()
            )
        }

        /**
         * Lets Parcel build typed arrays of this model, with each slot starting as null.
         */
        override fun newArray(size: Int): Array<ZipCodeModel?> {
            return arrayOfNulls(size)
        }
    }
}

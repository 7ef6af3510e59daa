/*
 * Holds a card design's code, name, title and content, filled from JSON through Gson's Expose and
 * SerializedName annotations, which are imported under aliases. It is also a Parcelable so it can
 * be passed between Android components. writeToParcel and CREATOR must use one field order,
 * because the four strings are stored by position with no keys.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class CardDesignModel (

    @JsonField
    @JsonName("design_code")
    var designCode: String? = null,

    @JsonField
    @JsonName("name")
    var name: String? = null,

    @JsonField
    @JsonName("title")
    var title: String? = null,

    @JsonField
    @JsonName("content")
    var content: String? = null,

): Parcelable {

    /**
     * Writes the fields in constructor order. writeString accepts null, and readString returns it,
     * so a null field comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(designCode)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardDesignModel> {
        override fun createFromParcel(parcel: Parcel): CardDesignModel {
            return CardDesignModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CardDesignModel?> {
            return arrayOfNulls(size)
        }
    }
}

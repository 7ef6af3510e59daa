/*
 * Holds the details of a card design, all as nullable strings, and parcels them in a fixed order
 * of twelve values. Two derived properties split the description at its first line break into a
 * title line and the rest.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

data class CardDesignInformationModel(
        @a_2
        @c_2("design_code")
        var designCode:String?=null,

        @a_2
        @c_2("name")
        var name:String?=null,

        @a_2
        @c_2("title")
        var title:String?=null,

        @a_2
        @c_2("content")
        var content:String? =null,

        @a_2
        @c_2("name_portal")
        var namePortal:String?=null,

        @a_2
        @c_2("fee")
        var fee:String?=null,

        @a_2
        @c_2("description")
        var description:String?=null,

        @a_2
        @c_2("image")
        var image:String?=null,

        @a_2
        @c_2("created_at")
        var createdAt:String?=null,

        @a_2
        @c_2("updated_at")
        var updatedAt:String?=null,

        @a_2
        @c_2("deleted_at")
        var deletedAt:String?=null,

        @a_2
        @c_2("identification_code")
        var identificationCode:String?=null
):Parcelable{
    // Text before the first line break of the description
    val descriptionTitle:String
        get(){
            // A null description yields an empty title.
            val text = description ?: return ""
            val end = text.indexOf("\n")
            // With no "\n", the whole description is the title. For example, "Gold\nAnnual fee"
            // gives "Gold".
            return if (end < 0) text else text.substring( 0, end)
        }
    // Text after the first line break of the description
    val descriptionDetail:String
        get(){
            // If there is no "\n", indexOf returns -1 and the +1 makes it 0, so the detail is the
            // whole description, the same text as the title. With "a\nb\nc", only the first break
            // splits it, giving "b\nc". A null description gives "".
            return description?.substring( description!!.indexOf("\n") + 1) ?: ""
        }

    /**
     * The twelve strings are read in the order the constructor declares them, which is also the
     * order writeToParcel writes them. A new field must be added at the same position in both
     * places, or every later value shifts.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(designCode)
        out.writeString(name)
        out.writeString(title)
        out.writeString(content)
        out.writeString(namePortal)
        out.writeString(fee)
        out.writeString(description)
        out.writeString(image)
        out.writeString(createdAt)
        out.writeString(updatedAt)
        out.writeString(deletedAt)
        out.writeString(identificationCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardDesignInformationModel> {
        override fun createFromParcel(parcel: Parcel): CardDesignInformationModel {
            return CardDesignInformationModel(parcel)
        }

        override fun newArray(size: Int): Array<CardDesignInformationModel?> {
            return arrayOfNulls(size)
        }
    }
}

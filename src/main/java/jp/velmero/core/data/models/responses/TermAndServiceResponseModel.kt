/*
 * Holds one terms-of-service document, with the user's acceptance flag, version, title, content,
 * start date and type, and makes it Parcelable. Only isAccepted is required; the other fields
 * default to null.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

data class TermAndServiceResponseModel(
    @c_2("is_accepted")
    @a_2
    var isAccepted: Boolean,
    @c_2("version")
    @a_2
    var version: String? = null,
    @c_2("title")
    @a_2
    var title: String? = null,
    @c_2("content")
    @a_2
    var content: String? = null,
    @c_2("start_date")
    @a_2
    var startDate: String? = null,

    @c_2("type")
    @a_2
    var type: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false; createFromParcel turns any
        // nonzero value back into true.
        parcel.writeInt(if (isAccepted) 1 else 0)
        parcel.writeString(version)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(startDate)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TermAndServiceResponseModel> {
        override fun createFromParcel(parcel: Parcel): TermAndServiceResponseModel {
            // The arguments are read by position, in the order writeToParcel wrote them. Five of
            // them are strings, so reordering either side would swap fields such as title and
            // content without any error.
            return TermAndServiceResponseModel(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TermAndServiceResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}

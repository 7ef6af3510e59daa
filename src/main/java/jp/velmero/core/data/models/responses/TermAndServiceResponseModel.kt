package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isAccepted is the only field that is non-null and has no default, so it must always be supplied.
 */
data class TermAndServiceResponseModel(
    @SerializedName("is_accepted")
    @Expose
    var isAccepted: Boolean,
    @SerializedName("version")
    @Expose
    var version: String? = null,
    @SerializedName("title")
    @Expose
    var title: String? = null,
    @SerializedName("content")
    @Expose
    var content: String? = null,
    @SerializedName("start_date")
    @Expose
    var startDate: String? = null,

    @SerializedName("type")
    @Expose
    var type: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0. It is read back as != 0, so any nonzero value becomes
        // true.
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
            // Reads must mirror the write order. All five strings share one type, so swapping two
            // reads would silently swap fields.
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

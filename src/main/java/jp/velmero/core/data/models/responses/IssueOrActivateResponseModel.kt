package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IssueOrActivateResponseModel(
    @Expose
    @SerializedName("can_issue")
    val canIssue: Int,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("content")
    var content: String? = null
) : Parcelable {
    // region PARCELABLE CONFIG
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IssueOrActivateResponseModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format. createFromParcel reads canIssue, then title, then
     * content, so any reorder or new field must change both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(canIssue)
            // A null title or content survives the round trip, because readString gives back null.
            writeString(title)
            writeString(content)
        }
    }

    class Creator : Parcelable.Creator<IssueOrActivateResponseModel> {
        override fun createFromParcel(source: Parcel): IssueOrActivateResponseModel {
            return IssueOrActivateResponseModel(
                canIssue = source.readInt(),
                title = source.readString(),
                content = source.readString()
            )
        }

        override fun newArray(size: Int): Array<IssueOrActivateResponseModel?> {
            return arrayOfNulls(size)
        }
    }
    // endregion
}

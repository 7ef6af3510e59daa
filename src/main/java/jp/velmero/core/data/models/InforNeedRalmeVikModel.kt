/*
 * Carries an optional upgrade status with a title and content, parsed from JSON and passed through
 * Android Parcels. Because statusUpgrade is a nullable Int, the parcel stores it as a presence
 * flag, followed by the value only when it is present.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class InforNeedRalmeVikModel(
    @JsonField @JsonName("upgrade") val statusUpgrade: Int? = null,
    @JsonField @JsonName("title") val title: String? = null,
    @JsonField @JsonName("content") val content: String? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<InforNeedRalmeVikModel> {
        override fun createFromParcel(parcel: Parcel): InforNeedRalmeVikModel {
            return InforNeedRalmeVikModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InforNeedRalmeVikModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parce: Parcel, flags: Int) {
        // A presence flag precedes the optional upgrade status
        if (statusUpgrade == null) {
            parce.writeInt(0)
        } else {
            parce.writeInt(1)
            parce.writeInt(statusUpgrade)
        }
        parce.writeString(title)
        parce.writeString(content)
    }
}

/*
 * Holds one notification parsed from JSON by Gson and passes it between Android components as a
 * Parcelable. writeToParcel and createFromParcel must agree on field order: four strings, the read
 * flag as an int, two more strings, then the type int. The raw start time stays private and is
 * only exposed reformatted.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import app.util.CardEncryptor
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class ImportantNotification(
    @JsonField @JsonName("content") val content: String,
    @JsonField @JsonName("id") val id: String,
    @JsonField @JsonName("important_flag") val importantFlag: String,
    @JsonField @JsonName("is_to_all") val isToAll: String,
    @JsonField @JsonName("read") val read: Boolean,
    @JsonField @JsonName("started_at") private val startedAt: String,
    @JsonField @JsonName("title") val title: String,
    @JsonField @JsonName("type") val type: Int,
) : Parcelable {

    fun getStartedAtFormatted(): String {
        // Parses the raw start time with the yyyy-MM-dd HH:mm:ss pattern and renders it as
        // yyyy/MM/dd HH:mm, dropping the seconds.
        return CardEncryptor.formatDate(startedAt, "yyyy-MM-dd HH:mm:ss","yyyy/MM/dd HH:mm")
    }

    companion object CREATOR : Parcelable.Creator<ImportantNotification> {
        override fun createFromParcel(parcel: Parcel): ImportantNotification {
            // Reads fields in the exact order writeToParcel wrote them, and each !! throws if a
            // string slot holds null.
            return ImportantNotification(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ImportantNotification?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(id)
        parcel.writeString(importantFlag)
        parcel.writeString(isToAll)
        // The boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (read) 1 else 0)
        parcel.writeString(startedAt)
        parcel.writeString(title)
        parcel.writeInt(type)
    }
}

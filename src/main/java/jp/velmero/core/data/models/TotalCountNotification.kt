/*
 * Wraps the unread notification count from JSON and carries it through a Parcel, where a leading
 * marker tells whether the count exists.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class TotalCountNotification(
    @JsonField
    @JsonName("total_unread")
    val totalUnread: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Null writes a single 0. A count such as 5 writes 1 and then 5, which keeps a real
            // count of 0 apart from null.
            if (totalUnread == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(totalUnread)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TotalCountNotification> {
        override fun createFromParcel(source: Parcel): TotalCountNotification = source.run {
            // The marker is read first, and the count is read only when the marker is nonzero.
            TotalCountNotification(if (readInt() == 0) null else readInt())
        }

        override fun newArray(size: Int): Array<TotalCountNotification?> = arrayOfNulls(size)
    }
}

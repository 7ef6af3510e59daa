/*
 * Models one JSON entry with an id, a satisfied flag and an optional message. It packs these into
 * a Parcel as int, int, string in a fixed order so the creator can rebuild them.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class SeqModel constructor(
    @JsonField
    @JsonName("id")
    val id: Int,
    @JsonField
    @JsonName("is_satisfied")
    val isSatisfied: Boolean,
    @JsonField
    @JsonName("message")
    val message: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun toString(): String = buildString {
        append("SeqModel(id=")
        append(id)
        append(", isSatisfied=")
        append(isSatisfied)
        append(", message=")
        append(message)
        append(')')
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            // The flag is stored as an int, 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            writeInt(if (isSatisfied) 1 else 0)
            writeString(message)
        }
    }

    companion object CREATOR : Parcelable.Creator<SeqModel> {
        override fun createFromParcel(source: Parcel): SeqModel = source.run {
            // Kotlin evaluates arguments left to right, so the reads match the write order of id,
            // flag and message.
            SeqModel(readInt(), readInt() != 0, readString())
        }

        override fun newArray(size: Int): Array<SeqModel?> = arrayOfNulls(size)
    }
}

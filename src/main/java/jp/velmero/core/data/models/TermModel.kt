/*
 * Holds a title and content pair from JSON and carries it through a Parcel as two strings, written
 * and read in the same order. Either string may be null.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class TermModel(
    @JsonField
    @JsonName("title")
    val title: String? = null,
    @JsonField
    @JsonName("content")
    val content: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun toString(): String = buildString {
        append("TermModel(title=")
        append(title)
        append(", content=")
        append(content)
        append(')')
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeString(content)
        }
    }

    companion object CREATOR : Parcelable.Creator<TermModel> {
        override fun createFromParcel(source: Parcel): TermModel = source.run {
            // Arguments are evaluated left to right, so the first string read becomes the title
            // and the second becomes the content. Swapping them here would exchange the fields.
            TermModel(readString(), readString())
        }

        override fun newArray(size: Int): Array<TermModel?> = arrayOfNulls(size)
    }
}

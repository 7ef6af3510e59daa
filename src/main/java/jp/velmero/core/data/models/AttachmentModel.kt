/*
 * Holds one attachment's six optional text fields from JSON (type, source, body, title, and an
 * expiry value with its message) and makes them Parcelable. As a data class it gets equals,
 * hashCode and copy, so two models with the same strings compare equal.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class AttachmentModel(
    @JsonField
    @JsonName("type")
    val type: String? = null,
    @JsonField
    @JsonName("src")
    val src: String? = null,
    @JsonField
    @JsonName("body")
    val body: String? = null,
    @JsonField
    @JsonName("title")
    val title: String? = null,
    @JsonField
    @JsonName("expired_at")
    val expiredAt: String? = null,
    @JsonField
    @JsonName("expired_message")
    val expiredMessage: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentModel> = Creator()
    }

    /**
     * Reads six strings in the order writeToParcel writes them; changing one side without the
     * other shifts values between fields.
     */
    class Creator : Parcelable.Creator<AttachmentModel> {
        override fun createFromParcel(parcel: Parcel): AttachmentModel {
            return AttachmentModel(
                type = parcel.readString(),
                src = parcel.readString(),
                body = parcel.readString(),
                title = parcel.readString(),
                expiredAt = parcel.readString(),
                expiredMessage = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AttachmentModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * expiredAt is carried as a raw string; nothing here parses it as a time.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(src)
        dest.writeString(body)
        dest.writeString(title)
        dest.writeString(expiredAt)
        dest.writeString(expiredMessage)
    }
}

/*
 * Holds the registration response, an access token and member data read from the JSON keys token
 * and membership, and sends it between components as a Parcelable. The writer and the creator
 * share one field order.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class RegisterModel constructor(
    @JsonField
    @JsonName("token")
    var accessToken: String? = null,
    @JsonField
    @JsonName("membership")
    var user: UserModel? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(accessToken)
            // user is a mutable property, so Kotlin cannot smart-cast it and the !! is needed. A
            // lone 0 marks null; a 1 is followed by UserModel's own fields.
            if (user == null) writeInt(0)
            else {
                writeInt(1)
                user!!.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RegisterModel> {
        override fun createFromParcel(source: Parcel): RegisterModel = source.run {
            val accessToken = readString()
            // The marker is read before deciding whether UserModel's creator consumes the next
            // fields.
            val user = if (readInt() == 0) null else UserModel.CREATOR.createFromParcel(source)
            RegisterModel(accessToken, user)
        }

        override fun newArray(size: Int): Array<RegisterModel?> = arrayOfNulls(size)
    }
}

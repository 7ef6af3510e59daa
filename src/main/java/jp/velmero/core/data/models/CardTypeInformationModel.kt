/*
 * Describes a card type (ids, string timestamps, a fee and display text) that Gson fills from JSON
 * and that travels between Android components as a Parcelable. writeToParcel writes the ten fields
 * in constructor order and CREATOR reads them back in that same order, so adding or reordering a
 * field means changing both places together.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class CardTypeInformationModel (

    @JsonField
    @JsonName("id")
    var id: String? = null,

    @JsonField
    @JsonName("card_type")
    var cardType: String? = null,

    @JsonField
    @JsonName("name")
    var name: String? = null,

    @JsonField
    @JsonName("created_at")
    var createdAt: String? = null,

    @JsonField
    @JsonName("updated_at")
    var updatedAt: String? = null,

    @JsonField
    @JsonName("deleted_at")
    var deletedAt: String? = null,

    @JsonField
    @JsonName("fee")
    var fee: Long? = null,

    @JsonField
    @JsonName("title")
    var title: String? = null,

    @JsonField
    @JsonName("content")
    var content: String? = null,

    @JsonField
    @JsonName("image")
    var image: String? = null,

): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cardType)
        parcel.writeString(name)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(deletedAt)
        // A presence flag precedes the nullable fee
        fee?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        // The last three strings follow the fee block, so a reader must consume the flag, and the
        // long when there is one, before it reads title.
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardTypeInformationModel> {
        override fun createFromParcel(parcel: Parcel): CardTypeInformationModel {
            // Arguments map to the constructor by position. The fee slot reads the flag and reads
            // a Long only when the flag is non-zero, mirroring writeToParcel.
            return CardTypeInformationModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CardTypeInformationModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Maps a card type JSON object through Gson onto nullable fields, and lets it travel between
 * Android components as a Parcelable, nested card designs included. The parcel constructor reads
 * fields back in exactly the order writeToParcel writes them, so the two must change together.
 */
package jp.velmero.core.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardTypeModel(
    @Expose
    @SerializedName("id")
    var id: String? = null,
    @Expose
    @SerializedName("card_type")
    var cardType: String? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,
    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @Expose
    @SerializedName("fee")
    var fee: String? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("content")
    var content: String? = null,
    @Expose
    @SerializedName("image")
    var image: String? = null,
    @Expose
    @SerializedName("card_designs")
    var cardDesigns: MutableList<CardDesignModel>? = null,
    @Expose
    @SerializedName("identification")
    var identification: String? = "",
    @Expose
    @SerializedName("maximum_per_transaction")
    var maximumPerTransaction: Long? = 0,
    @Expose
    @SerializedName("maximum_balance")
    var maximumBalance: Long? = 0,
) : android.os.Parcelable {
    /**
     * Nine strings come first; the list and both limits are each preceded by an int flag, where 0
     * means null.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<CardDesignModel>().apply {
            // The second int is the element count; each design is rebuilt from the same parcel, so
            // its own write order must match too.
            repeat(parcel.readInt()) {
                add(CardDesignModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
    ) {
    }

    override fun writeToParcel(
        parcel: android.os.Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(cardType)
        parcel.writeString(name)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(fee)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(image)
        // Writes flag 1, then the size, then each design; a null list writes only 0, which reads
        // back as null rather than an empty list.
        cardDesigns?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (model in it) {
                model.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(identification)
        // A null limit writes just 0 and reads back as null, not the default 0; a value of 5000
        // writes 1 and then 5000.
        maximumPerTransaction?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        maximumBalance?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android's parcel machinery finds it; newArray returns an array of nulls.
     */
    companion object CREATOR : android.os.Parcelable.Creator<CardTypeModel> {
        override fun createFromParcel(parcel: android.os.Parcel): CardTypeModel = CardTypeModel(parcel)

        override fun newArray(size: Int): Array<CardTypeModel?> = arrayOfNulls(size)
    }
}

/*
 * Holds card activation details that Gson reads from JSON, and passes them between Android
 * components as a Parcelable. The private Parcel constructor and writeToParcel must keep the same
 * field order: four strings, then a presence flag and, when that flag is set, the nested card
 * design.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import jp.velmero.core.data.models.CardDesignInformationModel
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field defaults to null, so a no-argument constructor also exists.
 */
data class CardActivationInfoResponseModel(
    @JsonName(value = "encrypted")
    @JsonField
    var encrypted: String? = null,

    @JsonName(value = "card_short_name")
    @JsonField
    var cardShortName: String? = null,

    @JsonName(value = "card_romanji_name")
    @JsonField
    var cardRomanjiName: String? = null,

    @JsonName(value = "card_type")
    @JsonField
    var cardType: String? = null,

    @JsonName(value = "card_design")
    @JsonField
    var cardDesign: CardDesignInformationModel? = null
) : Parcelable {

    /**
     * Reads the fields in writeToParcel's order; cardDesign is preceded by a 0/1 presence flag.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CardDesignInformationModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(encrypted)
        parcel.writeString(cardShortName)
        parcel.writeString(cardRomanjiName)
        parcel.writeString(cardType)
        // Writes 1 followed by the design's own fields when cardDesign is set, or only 0 when it
        // is null, which matches the flag check in the Parcel constructor.
        parcel.writeInt(cardDesign?.let { 1 } ?: 0).also { cardDesign?.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Android runtime can find it when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CardActivationInfoResponseModel> {
        override fun createFromParcel(parcel: Parcel): CardActivationInfoResponseModel =
            CardActivationInfoResponseModel(parcel)

        override fun newArray(size: Int): Array<CardActivationInfoResponseModel?> = arrayOfNulls(size)
    }
}

/*
 * Carries encrypted card data plus short and romanji card names, filled from JSON by Gson and
 * passed between Android components as a Parcelable. All three fields are nullable strings written
 * and read in one fixed order.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardUnoInformationModel(
    @Expose
    @SerializedName("encrypted")
    val encrypted: String? = null,
    @Expose
    @SerializedName("card_short_name")
    val cardShortName: String? = null,
    @Expose
    @SerializedName("card_romanji_name")
    val cardRomanjiName: String? = null,
) : Parcelable {
    /**
     * Reads encrypted, then short name, then romanji name, matching writeToParcel; reordering
     * either side swaps fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(encrypted)
        parcel.writeString(cardShortName)
        parcel.writeString(cardRomanjiName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardUnoInformationModel> {
        override fun createFromParcel(parcel: Parcel): CardUnoInformationModel = CardUnoInformationModel(parcel)

        override fun newArray(size: Int): Array<CardUnoInformationModel?> = arrayOfNulls(size)
    }
}

/*
 * Holds ten optional text fields of contact data (names, post code, two pairs of address lines,
 * phone and email), filled from JSON keys by Gson and passed between Android components as a
 * Parcelable. Every field is nullable and defaults to null, so any subset can be given.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

@Keep
class AccountUnoInformationModel(
    @JsonField
    @JsonName("name")
    val name: String? = null,
    @JsonField
    @JsonName("name_kanji")
    val nameKanji: String? = null,
    @JsonField
    @JsonName("name_romanji")
    val nameRomanji: String? = null,
    @JsonField
    @JsonName("post_code")
    val postCode: String? = null,
    @JsonField
    @JsonName("address_kana_1")
    val addressKana1: String? = null,
    @JsonField
    @JsonName("address_kana_2")
    val addressKana2: String? = null,
    @JsonField
    @JsonName("address_kanji_1")
    val addressKanji1: String? = null,
    @JsonField
    @JsonName("address_kanji_2")
    val addressKanji2: String? = null,
    @JsonField
    @JsonName("phone_number")
    val phoneNumber: String? = null,
    @JsonField
    @JsonName("email_address")
    val emailAddress: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order is the parcel format: createFromParcel must read the same ten strings in the
     * same order, or values land in the wrong fields. writeString records null too, so null fields
     * come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(nameKanji)
        dest.writeString(nameRomanji)
        dest.writeString(postCode)
        dest.writeString(addressKana1)
        dest.writeString(addressKana2)
        dest.writeString(addressKanji1)
        dest.writeString(addressKanji2)
        dest.writeString(phoneNumber)
        dest.writeString(emailAddress)
    }

    class Creator : Parcelable.Creator<AccountUnoInformationModel> {
        override fun createFromParcel(parcel: Parcel): AccountUnoInformationModel {
            return AccountUnoInformationModel(
                name = parcel.readString(),
                nameKanji = parcel.readString(),
                nameRomanji = parcel.readString(),
                postCode = parcel.readString(),
                addressKana1 = parcel.readString(),
                addressKana2 = parcel.readString(),
                addressKanji1 = parcel.readString(),
                addressKanji2 = parcel.readString(),
                phoneNumber = parcel.readString(),
                emailAddress = parcel.readString(),
            )
        }

        /**
         * Returns an array of the given size with every slot null, for the Parcel machinery to
         * fill.
         */
        override fun newArray(size: Int): Array<AccountUnoInformationModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountUnoInformationModel> = Creator()
    }
}

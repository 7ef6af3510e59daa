/*
 * Holds a payment card's number, its four 4-character groups, CVV and expiry as nullable strings,
 * and builds one from a single fixed-layout string with toCardInfo. The model is Parcelable:
 * writeToParcel writes the nine fields in declaration order and the Parcel constructor reads them
 * back in that same order, so reordering either side alone scrambles which value lands in which
 * field.
 */
package jp.velmero.core.data.models.local

import android.os.Parcel
import android.os.Parcelable


data class CardInfoModel(
        val cardNumber : String? = null,
        val fourFirst : String? = null,
        val fourSecond : String? = null,
        val fourThird : String? = null,
        val fourEnd : String? = null,
        val cvvCode : String? = null,
        val expireMonth : String? = null,
        val expireYear : String? = null,
        val expireYY : String? = null
) : Parcelable {

    /**
     * Must read in exactly the order writeToParcel writes; readString gives back null where null
     * was written, so absent fields survive the round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(fourFirst)
        parcel.writeString(fourSecond)
        parcel.writeString(fourThird)
        parcel.writeString(fourEnd)
        parcel.writeString(cvvCode)
        parcel.writeString(expireMonth)
        parcel.writeString(expireYear)
        parcel.writeString(expireYY)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardInfoModel> {
        override fun createFromParcel(parcel: Parcel): CardInfoModel {
            return CardInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<CardInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * Slices the input by fixed offsets, so any input shorter than 25 characters makes substring throw
 * StringIndexOutOfBoundsException, and characters after index 24 are ignored.
 */
fun toCardInfo(cardInfoDecrypt: String): CardInfoModel? {

    if (!cardInfoDecrypt.isBlank() || !cardInfoDecrypt.isEmpty()){

        // Layout: 16-digit card number, 3-digit CVV, MM, YYYY
        val cardNumber  = cardInfoDecrypt.substring(0 ,16)
        val fourFirst  = cardNumber.substring(0 ,4)
        val fourSecond  = cardNumber.substring(4 ,8)
        val fourThird  = cardNumber.substring(8 ,12)
        val fourEnd  = cardNumber.substring(12 ,16)

        val cvv = cardInfoDecrypt.substring(16 , 19)

        val expireMonth = cardInfoDecrypt.substring(19 , 21)
        val expireYear = cardInfoDecrypt.substring(21 , 25)
        // The two-digit year is the last two characters of the four-digit year, which are input
        // indexes 23 and 24.
        val expireYY = expireYear.substring(2 , 4)


        return CardInfoModel(
                cardNumber = cardNumber ,
                fourFirst = fourFirst ,
                fourSecond= fourSecond ,
                fourThird = fourThird ,
                fourEnd = fourEnd ,
                cvvCode = cvv ,
                expireMonth = expireMonth ,
                expireYear = expireYear ,
                expireYY = expireYY
        )
    }

    return null
}

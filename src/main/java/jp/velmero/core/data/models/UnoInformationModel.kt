/*
 * Holds card details decoded from JSON by Gson and sent between Android components as a
 * Parcelable. writeToParcel lays out the fields in declaration order. It writes strings directly
 * and prefixes depositStatus, cardTypeInfo and cardDesignInfo with a 0 or 1 presence flag.
 * Creator.createFromParcel reads that same sequence back, so the two must stay in step.
 * cardTypeByCodeAndDesignCode turns the raw cardType and designCode strings into a ProductCode.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import app.models.card.CardProduct
import app.models.card.ProductCode
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class UnoInformationModel(
    @field:JsonField @field:JsonName("ultra_number") var ultraNumber: String? = null,
    @field:JsonField @field:JsonName("deposit_status") var depositStatus: Int? = null,
    @field:JsonField @field:JsonName("deposit_status_disp") var depositStatusDisp: String? = null,
    @field:JsonField @field:JsonName("card_type") var cardType: String? = null,
    @field:JsonField @field:JsonName("card_type_info") var cardTypeInfo: CardTypeModel? = null,
    @field:JsonField @field:JsonName("design_code") var designCode: String? = null,
    @field:JsonField @field:JsonName("card_design_info") var cardDesignInfo: CardDesignModel? = null

) : Parcelable {

    public override fun toString(): String {
        return "UnoInformationModel(ultraNumber=$ultraNumber, depositStatus=$depositStatus, " +
                "depositStatusDisp=$depositStatusDisp, cardType=$cardType, " +
                "cardTypeInfo=$cardTypeInfo, designCode=$designCode, cardDesignInfo=$cardDesignInfo)"
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel.writeString accepts null itself, so only the Int and the nested models need an
     * explicit presence flag.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ultraNumber)
        if (depositStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The properties are var, so Kotlin will not smart-cast them after the null check, and
            // the !! is needed to read the value.
            dest.writeInt(depositStatus!!)
        }
        dest.writeString(depositStatusDisp)
        dest.writeString(cardType)
        if (cardTypeInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cardTypeInfo!!.writeToParcel(dest, flags)
        }
        dest.writeString(designCode)
        if (cardDesignInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cardDesignInfo!!.writeToParcel(dest, flags)
        }
    }

    // A real card is refined by its design code; unknown design codes stay REAL
    val cardTypeByCodeAndDesignCode: ProductCode?
        get() {

            // Stays null when cardType equals none of the five listed values, so callers must
            // handle a null result.
            var productCode: ProductCode? = null

            if (cardType == ProductCode.VIRTUAL.value) {
                productCode = ProductCode.VIRTUAL
            }
            else if(cardType == ProductCode.REAL_PLUS.value) {
                productCode = ProductCode.REAL_PLUS
            }
            else if(cardType == ProductCode.LINK_PLUS.value) {
                productCode = ProductCode.LINK_PLUS
            }
            else if(cardType == ProductCode.LINK.value) {
                productCode = ProductCode.LINK
            }
            else if (cardType == ProductCode.REAL.value) {

                productCode = ProductCode.REAL

                // designCode is consulted only for REAL; with cardType equal to REAL.value and
                // designCode equal to CardProduct.JINJER.value, the result is JINJER.
                if (designCode == CardProduct.CAMPAIGN_001.value) {
                    productCode = ProductCode.CAMPAIGN_001
                }
                else if (designCode == CardProduct.CAMPAIGN_002.value) {
                    productCode = ProductCode.CAMPAIGN_002
                }
                else if (designCode == CardProduct.CAMPAIGN_003.value) {
                    productCode = ProductCode.CAMPAIGN_003
                }
                else if (designCode == CardProduct.JINJER.value) {
                    productCode = ProductCode.JINJER
                }
            }

            return productCode
        }


    class Creator : Parcelable.Creator<UnoInformationModel> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the reads below consume the
         * parcel in the same order that writeToParcel produced it.
         */
        public override fun createFromParcel(source: Parcel): UnoInformationModel {
            return UnoInformationModel(
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) {
                    CardTypeModel.CREATOR.createFromParcel(source)
                } else {
                    null
                },
                source.readString(),
                if (source.readInt() != 0) {
                    CardDesignModel.CREATOR.createFromParcel(source)
                } else {
                    null
                }
            )
        }

        public override fun newArray(size: Int): Array<UnoInformationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<UnoInformationModel> = Creator()
    }
}

/*
 * Describes campaign banner and card data received as JSON, with every field optional, and carries
 * it through Android Parcels. The five nullable strings are written and read in the same fixed
 * order, so null values survive the round trip. Helper methods turn the banner name into a
 * drawable resource and the design code into a CardProduct.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import app.models.card.CardProduct
import jp.velmero.R
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class InCampaignInfosModel(
    @JsonField @JsonName("banner_image_name") val bannerImageName: String? = null,
    @JsonField @JsonName("card_type") val cardType: String? = null,
    @JsonField @JsonName("card_design") val cardDesign: String? = null,
    @JsonField @JsonName("link_message") val linkMessage: String? = null,
    @JsonField @JsonName("link_url") val linkUrl: String? = null,
) : Parcelable {

    fun getBannerImageResId(): Int? {
        // Only the BANNER_CAMPAIGN002 name has a drawable, and null or any other name yields null,
        // so callers must handle a missing banner.
        when (bannerImageName) {
            BANNER_CAMPAIGN002 -> return R.drawable.img_campaign002_banner
            else -> return null
        }
    }

    fun getDesignCode(): CardProduct? {
        // A null cardDesign returns null without calling CardProduct.fromValue.
        return cardDesign?.let { code ->
            CardProduct.fromValue(code)
        }
    }

    companion object {
        const val BANNER_CAMPAIGN002 = "img_campaign002_banner"

        @JvmField
        val CREATOR: Parcelable.Creator<InCampaignInfosModel> = object : Parcelable.Creator<InCampaignInfosModel> {
            override fun createFromParcel(parcel: Parcel): InCampaignInfosModel {
                return InCampaignInfosModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InCampaignInfosModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerImageName)
        parcel.writeString(cardType)
        parcel.writeString(cardDesign)
        parcel.writeString(linkMessage)
        parcel.writeString(linkUrl)
    }
}

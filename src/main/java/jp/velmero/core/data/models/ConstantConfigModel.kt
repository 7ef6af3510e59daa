/*
 * Carries server configuration values parsed by Gson, such as server time, the list of designs to
 * display, campaign data and the two charge-fee figures, and passes them between components as a
 * Parcelable. Each nullable field is preceded in the parcel by an int presence flag. The list is
 * written as a flag, then a count, then each item. Reading must follow the same sequence.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import jp.velmero.core.data.models.local.SelectDesignCodeModel

data class ConstantConfigModel(
    @Expose
    @SerializedName("campaign_cp01_enabled")
    val campaign_cp01_enabled: Int? = null,
    @Expose
    @SerializedName("server_time")
    val serverTime: String? = null,
    @Expose
    @SerializedName("issued_id")
    val issuedId: String? = null,
    @Expose
    @SerializedName("displayed_designs")
    val listDesignCode: List<SelectDesignCodeModel>? = null,
    @Expose
    @SerializedName("gmo_charge_fee_applied_ceiling")
    val gmoChargeFeeAppliedCeiling: Double,
    @Expose
    @SerializedName("fee_gmo_charge")
    val feeGmoCharge: Double,
    @Expose
    @SerializedName("in_campaign_infos")
    val inCampaignInfos: InCampaignInfosModel? = null
) : Parcelable {
    /**
     * Arguments run left to right, so the parcel is read in this order: flag and Int, two strings,
     * flag plus count plus items, two doubles, then flag and campaign model.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else arrayListOf<SelectDesignCodeModel>().apply {
            // The count is read once, when the range is built. A count of 0 gives an empty list,
            // which stays distinct from a null list written with flag 0.
            for (i in 0 until parcel.readInt()) {
                add(SelectDesignCodeModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else InCampaignInfosModel.CREATOR.createFromParcel(parcel)
    )

    /**
     * Adds a fixed 100 to the ceiling; for example, a ceiling of 3000.0 returns 3100.0.
     */
    fun getMinimumAmountWithoutFeeGmoCharge(): Double {
        return gmoChargeFeeAppliedCeiling + 100
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value is written as the single int 0; otherwise 1 is followed by the value
        // itself.
        if (campaign_cp01_enabled == null) {
            parcel.writeInt(0)
        } else {
            with(parcel) {
                writeInt(1)
                writeInt(campaign_cp01_enabled)
            }
        }
        parcel.writeString(serverTime)
        parcel.writeString(issuedId)
        if (listDesignCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the items so that the reading constructor knows how many
            // items to create.
            parcel.writeInt(listDesignCode.size)
            listDesignCode.forEach { it.writeToParcel(parcel, flags) }
        }
        // Both doubles are non-null, so they are written without a flag, and the constructor reads
        // them with no check.
        parcel.writeDouble(gmoChargeFeeAppliedCeiling)
        parcel.writeDouble(feeGmoCharge)
        if (inCampaignInfos == null) {
            parcel.writeInt(0)
        } else {
            with(parcel) {
                writeInt(1)
                inCampaignInfos.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConstantConfigModel> {
        override fun createFromParcel(parcel: Parcel): ConstantConfigModel {
            return ConstantConfigModel(parcel)
        }

        override fun newArray(size: Int): Array<ConstantConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}

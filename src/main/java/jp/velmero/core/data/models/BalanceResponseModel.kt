/*
 * Carries three amounts from a balance response, filled from JSON keys by Gson, and makes them
 * Parcelable. Unlike the other models, its fields are non-null Double values with no defaults.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

@Keep
class BalanceResponseModel(
    @JsonField
    @JsonName("balance_amount")
    val balanceAmount: Double,
    @JsonField
    @JsonName("actual_amount")
    val actualAmount: Double,
    @JsonField
    @JsonName("charge_limit")
    val chargeLimit: Double,
): Parcelable {
    override fun describeContents(): Int =0
    /**
     * Doubles are written with no null marker, so createFromParcel must read exactly three, in
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(balanceAmount)
        dest.writeDouble(actualAmount)
        dest.writeDouble(chargeLimit)
    }
    class Creator : Parcelable.Creator<BalanceResponseModel> {
        override fun createFromParcel(parcel: Parcel): BalanceResponseModel {
            return BalanceResponseModel(
                balanceAmount = parcel.readDouble(),
                actualAmount = parcel.readDouble(),
                chargeLimit = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<BalanceResponseModel?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Static CREATOR field that Android needs to rebuild the model from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceResponseModel> = Creator()
    }
}

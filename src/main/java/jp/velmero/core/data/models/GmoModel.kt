/*
 * Carries a record of thirteen optional strings, each named by a snake_case JSON key through Gson
 * annotations, and lets it pass between Android components as a Parcelable. writeToParcel writes
 * the fields in constructor order and Creator reads them back by position, so both lists must
 * change together.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class GmoModel(
    @JsonName("id") @JsonField val id: String? = null,
    @JsonName("convenience_code") @JsonField val convenienceCode: String? = null,
    @JsonName("type") @JsonField val type: String? = null,
    @JsonName("payment_term") @JsonField val paymentTerm: String? = null,
    @JsonName("amount") @JsonField val amount: String? = null,
    @JsonName("fee") @JsonField val fee: String? = null,
    @JsonName("bk_code") @JsonField val bkCode: String? = null,
    @JsonName("cust_id") @JsonField val custId: String? = null,
    @JsonName("receipt_no") @JsonField val receiptNo: String? = null,
    @JsonName("conf_no") @JsonField val confNo: String? = null,
    @JsonName("payment_url") @JsonField val paymentUrl: String? = null,
    @JsonName("created_at") @JsonField val createdAt: String? = null,
    @JsonName("updated_at") @JsonField val updatedAt: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Parcel.writeString accepts null, so any field that was absent stays null after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(convenienceCode)
        writeString(type)
        writeString(paymentTerm)
        writeString(amount)
        writeString(fee)
        writeString(bkCode)
        writeString(custId)
        writeString(receiptNo)
        writeString(confNo)
        writeString(paymentUrl)
        writeString(createdAt)
        writeString(updatedAt)
    }

    class Creator : Parcelable.Creator<GmoModel> {
        /**
         * Arguments are positional and must follow the write order exactly; swapping the writes of
         * amount and fee, for example, would silently swap their values on read.
         */
        override fun createFromParcel(source: Parcel): GmoModel = GmoModel(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<GmoModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GmoModel> = Creator()
    }
}

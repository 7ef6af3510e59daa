/*
 * Holds one entry of a transaction history list, filled from JSON by Gson through the serialized
 * field names and passed between Android components as a Parcelable. All eighteen fields are
 * nullable strings, including amounts, fees and the exchange rate. Numeric use goes through helper
 * methods that parse the text on demand. writeToParcel and CREATOR.createFromParcel must stay in
 * step, because the parcel carries the fields as a flat run of unnamed strings, so the read order
 * has to match the write order exactly. The icon field also selects which drawable the list shows
 * for the entry.
 */
package jp.velmero.core.data.models

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.models.card.ServiceType
import jp.velmero.R

/**
 * Every field defaults to null, so Gson and callers can build an instance from any subset of
 * fields. transactionDate is the only var, so it alone can be reassigned after parsing.
 */
data class HistoryTransactionModel(
    @Expose
    @SerializedName("tran_date")
    var transactionDate: String? = null,

    @Expose
    @SerializedName("tran_desc")
    val transactionDesc: String? =null,

    @Expose
    @SerializedName("tran_dcy")
    val tradingCurrency: String? = null,

    @Expose
    @SerializedName("tran_amt")
    val transactionAmount: String? = null,

    @Expose
    @SerializedName("tran_fee")
    val transactionFee: String? = null,

    @Expose
    @SerializedName("atm_fee")
    val atmFee: String? = null,

    @Expose
    @SerializedName("xchg_fee")
    val foreignExchangeFee: String? = null,

    @Expose
    @SerializedName("chbill_ccy")
    val chbillCurrency: String? = null,

    @Expose
    @SerializedName("tran_amt_chbill_ccy")
    val transactionAmtChbillCurrency: String? = null,

    @Expose
    @SerializedName("tran_cee_chbill_ccy")
    val transactionCeeChbillCurrency: String? = null,

    @Expose
    @SerializedName("xchg_rate")
    val exchangeRate: String? = null,

    @Expose
    @SerializedName("auth_no")
    val authNo: String? = null,

    @Expose
    @SerializedName("settle_status")
    val settleStatus: String? = null,

    @Expose
    @SerializedName("remarks")
    val remarks: String? = null,

    @Expose
    @SerializedName("activity_type")
    val activityType: String? = null,

    @Expose
    @SerializedName("transaction_type")
    val transactionType: String? = null,

    @Expose
    @SerializedName("icon")
    val icon: String? = null,

    @Expose
    @SerializedName("sign")
    val sign: String? = null
): Parcelable {
    // The companion is named CREATOR so that it becomes the static CREATOR field the Parcelable
    // contract looks up.
    companion object CREATOR: Parcelable.Creator<HistoryTransactionModel> {
        /**
         * Reads eighteen strings by position into the constructor, so the first becomes
         * transactionDate and the last becomes sign. Adding, removing or reordering a field needs
         * the same change here and in writeToParcel; otherwise every later field shifts by one.
         */
        override fun createFromParcel(parcel: Parcel) = HistoryTransactionModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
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

        /**
         * Returns an array of nulls of the requested length for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<HistoryTransactionModel>(size)
    }

    // Maps the icon string to a drawable by comparing it with each ServiceType value in turn, and
    // the first equal value wins. An icon that matches none of them gives null, so callers must
    // handle a missing image.
    fun getIconDrawable(context: Context): Drawable? {
        return when(icon) {
            ServiceType.CARD.value -> ContextCompat.getDrawable(context, R.drawable.ic_history_card)
            ServiceType.GIFT.value -> ContextCompat.getDrawable(context, R.drawable.ic_history_gift)
            ServiceType.YEN.value -> ContextCompat.getDrawable(context, R.drawable.ic_history_yen)
            ServiceType.SHOPPING.value -> ContextCompat.getDrawable(context, R.drawable.ic_shopping)
            ServiceType.SEVEN_BANK.value -> ContextCompat.getDrawable(context, R.drawable.ic_seven_bank)
            ServiceType.JINJER.value -> ContextCompat.getDrawable(context, R.drawable.ic_jinjer)
            ServiceType.CONDO.value -> ContextCompat.getDrawable(context, R.drawable.ic_top_kondo)
            ServiceType.BRATENEX.value -> ContextCompat.getDrawable(context, R.drawable.ic_bratenex_service_desc_1)
            else -> null
        }
    }

    // Writes every field in constructor order. writeString accepts null, so absent fields come
    // back as null rather than as text.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionDate)
        out.writeString(transactionDesc)
        out.writeString(tradingCurrency)
        out.writeString(transactionAmount)
        out.writeString(transactionFee)
        out.writeString(atmFee)
        out.writeString(foreignExchangeFee)
        out.writeString(chbillCurrency)
        out.writeString(transactionAmtChbillCurrency)
        out.writeString(transactionCeeChbillCurrency)
        out.writeString(exchangeRate)
        out.writeString(authNo)
        out.writeString(settleStatus)
        out.writeString(remarks)
        out.writeString(activityType)
        out.writeString(transactionType)
        out.writeString(icon)
        out.writeString(sign)
    }

    // Returns zero because the parcel holds only strings and no file descriptors.
    override fun describeContents() = 0

    // Parses the amount text as a Double and truncates toward zero, dropping any fraction. For
    // example, "1234.56" gives 1234, "-5.9" gives -5, and a null amount gives 0. Text that is not
    // a number throws NumberFormatException.
    fun getAmountTransaction(): Long {
        return transactionAmount?.toDouble()?.toLong() ?: 0
    }

    // Returns true only when the foreign exchange fee parses to a value above zero. For example,
    // "12.5" gives true, while "0", a negative fee or null gives false. Unparsable text throws, as
    // in getAmountTransaction.
    fun isShowXchgFee(): Boolean {
        return (foreignExchangeFee?.toDouble() ?: 0.0) > 0.0
    }
}

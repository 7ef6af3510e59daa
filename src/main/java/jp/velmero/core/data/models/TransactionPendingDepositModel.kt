/*
 * Carries pending deposit data for a transaction: an optional list of GmoModel entries and an
 * optional PendingDepositMirai. The data is filled from JSON through Gson field annotations and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * share one layout (gmo presence flag, size and items, then mirai presence flag and item), so the
 * two must change together. The remaining members only read the two fields to total charges,
 * classify payment methods and test mirai status.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import app.models.card.PaymentMethod
import jp.velmero.core.data.models.responses.bratenex.PendingDepositMirai
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class TransactionPendingDepositModel(
    @field:JsonField @field:JsonName("gmo") val gmo: List<GmoModel>? = null,
    @field:JsonField @field:JsonName("mirai") val mirai: PendingDepositMirai? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionPendingDepositModel> = Creator()
    }

    class Creator : Parcelable.Creator<TransactionPendingDepositModel> {
        override fun createFromParcel(parcel: Parcel): TransactionPendingDepositModel {
            // A leading flag tells whether the list was written, followed by its size and items
            val gmo = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<GmoModel>(size)
                for (index in 0 until size) {
                    list.add(GmoModel.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The presence flag for mirai comes right after the last gmo entry.
            val mirai = if (parcel.readInt() != 0) {
                PendingDepositMirai.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            return TransactionPendingDepositModel(gmo, mirai)
        }

        override fun newArray(size: Int): Array<TransactionPendingDepositModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Adds each entry's amount and fee, counting a missing one as zero; entries (1000, 200) and
     * (500, null) give 1700, and a null or empty list gives 0.
     */
    fun totalChargeAmount(): Long {
        var amount = 0L
        gmo?.forEach {
            val charge = it.amount?.toLong() ?: 0L
            val fee = it.fee?.toLong() ?: 0L
            amount += charge + fee
        }
        return amount
    }

    fun hasPendingGmoDeposit() = !gmo.isNullOrEmpty()

    /**
     * Entries whose type matches neither code are ignored, so a list holding only other types
     * returns NONE.
     */
    public fun getPendingGmoDepositType(): PendingGmoDepositType {
        if (gmo.isNullOrEmpty()) return PendingGmoDepositType.NONE

        var hasCombini = false
        var hasPayEasy = false

        gmo.forEach {
            if (it.type == PaymentMethod.PAY_EASY.code) hasPayEasy = true
            else if (it.type == PaymentMethod.COMBINI.code) hasCombini = true
        }

        return if (hasPayEasy && hasCombini) {
            PendingGmoDepositType.PAYEASY_WITH_COMBINI
        } else if (hasPayEasy) {
            PendingGmoDepositType.HAS_ONLY_PAYEASY
        } else if (hasCombini) {
            PendingGmoDepositType.HAS_ONLY_COMBINI
        } else {
            PendingGmoDepositType.NONE
        }
    }

    /**
     * Status 2 also satisfies hasAppliedBratenexPayment; a null mirai or status makes both
     * false.
     */
    val hasNeedToPayBratenex: Boolean
        get() {
            val status = mirai?.status
            return (status == 1 || status == 2)
        }

    val hasAppliedBratenexPayment: Boolean
        get() {
            return mirai?.status == 2
        }

    public override fun toString(): String {
        return "TransactionPendingDepositModel(gmo=$gmo, mirai=$mirai)"
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null is written as a single 0; otherwise it writes 1, the size and each item in list
        // order, which the Creator reads back the same way.
        if (gmo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gmo.size)
            for (model in gmo) {
                model.writeToParcel(dest, flags)
            }
        }
        if (mirai == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mirai.writeToParcel(dest, flags)
        }
    }

}

package jp.velmero.core.data.models.responses

import android.os.Parcelable
import jp.velmero.core.data.models.HistoryTransactionModel
import json.JsonField
import json.JsonName
import kotlinx.parcelize.Parcelize
import app.torvatix.scan.ByteArrays

/**
 * A plain class, not a data class, so equality is by identity; only tranList can be reassigned.
 */
@Parcelize
class HistoryTransactionResponseModel(
    @JsonName(value = "tran_month")
    @JsonField val tranMonth: String? = null,

    @JsonName(value = "agr_num")
    @JsonField val agrNum: String? = null,

    @JsonName(value = "crd_num_last_4digits")
    @JsonField val crdNumLastFourdigits: String? = null,

    @JsonName(value = "tran_list")
    @JsonField var tranList: List<HistoryTransactionModel>? = null,

    @JsonName(value = "amount_charge")
    @JsonField val amountCharge: Long? = null,

    @JsonName(value = "amount_with_draw")
    @JsonField val amountWithDraw: Long? = null
) : Parcelable {

    // Latest transaction date first; entries without a date come last.
    fun sortListHistoryTransaction(): List<HistoryTransactionModel>? {
        // Returns a new list without touching tranList, or null when tranList is null; equal dates
        // keep their order.
        return tranList?.sortedWith { q: HistoryTransactionModel, w: HistoryTransactionModel ->
            val secondDate = w.transactionDate?.let { ByteArrays.parseDate(it) }
            val firstDate = q.transactionDate?.let { ByteArrays.parseDate(it) }
            // Arguments are swapped for descending order; compareValues ranks null lowest.
            compareValues(secondDate, firstDate)
        }
    }
}

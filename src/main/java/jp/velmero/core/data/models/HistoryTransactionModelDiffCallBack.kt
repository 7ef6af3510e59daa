/*
 * Tells RecyclerView's DiffUtil how two snapshots of history entries differ, so an adapter can
 * apply item-level inserts, removals and changes instead of redrawing the whole list. DiffUtil
 * asks for both sizes first, then uses areItemsTheSame to pair rows, and calls areContentsTheSame
 * only for pairs already judged to be the same item. Entries carry no id, so identity is built
 * from their own field values. Neither list may change while the diff runs.
 */
package jp.velmero.core.data.models

import androidx.recyclerview.widget.DiffUtil

/**
 * oldPeople is the list currently shown and newPeople is the list replacing it. The positions
 * passed to every callback index into these two lists.
 */
class HistoryTransactionModelDiffCallBack(private val oldPeople: List<HistoryTransactionModel>,private val newPeople: List<HistoryTransactionModel>) :
DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldPeople.size
    }

    override fun getNewListSize(): Int {
        return newPeople.size
    }

    /**
     * Treats two entries as the same item only when seventeen fields match, which is every field
     * except sign. A row whose date, amount or status changed is therefore seen as a removal plus
     * an insertion, not as an update in place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldPeople.get(oldItemPosition).transactionDate == newPeople.get(newItemPosition).transactionDate &&
                oldPeople.get(oldItemPosition).icon == newPeople.get(newItemPosition).icon &&
                oldPeople.get(oldItemPosition).transactionAmount == newPeople.get(newItemPosition).transactionAmount &&
                oldPeople.get(oldItemPosition).atmFee == newPeople.get(newItemPosition).atmFee &&
                oldPeople.get(oldItemPosition).transactionType == newPeople.get(newItemPosition).transactionType &&
                oldPeople.get(oldItemPosition).activityType == newPeople.get(newItemPosition).activityType &&
                oldPeople.get(oldItemPosition).remarks == newPeople.get(newItemPosition).remarks &&
                oldPeople.get(oldItemPosition).settleStatus == newPeople.get(newItemPosition).settleStatus &&
                oldPeople.get(oldItemPosition).authNo == newPeople.get(newItemPosition).authNo &&
                oldPeople.get(oldItemPosition).exchangeRate == newPeople.get(newItemPosition).exchangeRate &&
                oldPeople.get(oldItemPosition).transactionCeeChbillCurrency == newPeople.get(newItemPosition).transactionCeeChbillCurrency &&
                oldPeople.get(oldItemPosition).transactionAmtChbillCurrency == newPeople.get(newItemPosition).transactionAmtChbillCurrency &&
                oldPeople.get(oldItemPosition).chbillCurrency == newPeople.get(newItemPosition).chbillCurrency &&
                oldPeople.get(oldItemPosition).foreignExchangeFee == newPeople.get(newItemPosition).foreignExchangeFee &&
                oldPeople.get(oldItemPosition).transactionFee == newPeople.get(newItemPosition).transactionFee &&
                oldPeople.get(oldItemPosition).tradingCurrency == newPeople.get(newItemPosition).tradingCurrency &&
                oldPeople.get(oldItemPosition).transactionDesc == newPeople.get(newItemPosition).transactionDesc
    }

    /**
     * Uses data class equality, which compares all eighteen constructor properties including sign.
     * A pair matched above that differs only in sign is therefore reported as changed and rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldPeople.get(oldItemPosition) == newPeople.get(newItemPosition)
    }

    /**
     * Defers to the base class, which returns null, so a changed item is rebound in full with no
     * partial payload.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}

/*
 * Decides what a transaction tap does. While the filter is open the tap only calls toggleFilter.
 * Otherwise it opens HistoryDetailActivity with the transaction as a Parcelable under
 * "extra-history-transaction".
 */
package app.history

import android.os.Bundle
import app.extensions.startActivityFromFragment
import jp.velmero.core.data.models.HistoryTransactionModel
import jp.velmero.feature.main.history.detail.HistoryDetailActivity

class TransactionClickListener(private val fragment: HistoryFragment) : TransactionHistoryAdapter.TransactionClickCallback {
    public override fun onItemClick(historyTransaction: HistoryTransactionModel) {
        if (fragment.isFilterOpen) {
            fragment.toggleFilter()
        } else {
            val bundle = Bundle()
            bundle.putParcelable("extra-history-transaction", historyTransaction)
            fragment.startActivityFromFragment(HistoryDetailActivity::class, bundle)
        }
    }
}

package app.history

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemHistoryContentBinding

/**
 * Holds one transaction row of TransactionHistoryAdapter.
 */
class HistoryContentHolder(val binding: ItemHistoryContentBinding) : RecyclerView.ViewHolder(binding.root)

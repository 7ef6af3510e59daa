/*
 * Holds the month row binding, and its root view becomes the RecyclerView item view.
 */
package app.ui.months

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemHistoryFilterMonthBinding

class MonthViewHolder(val binding : ItemHistoryFilterMonthBinding) : RecyclerView.ViewHolder(binding.root) {
  companion object {
    const val DEFAULT_TYPE : Int = 0
  }
}

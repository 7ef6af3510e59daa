/*
 * Handles a tap on a month item. It records the month, moves the single SELECTED state to the
 * tapped item, and reloads transactions when the chosen year and month differ from the view
 * model's current date. It then calls toggleFilter.
 */
package app.history

import app.models.card.ToggleState
import app.ui.months.MonthAdapter
import java.util.Calendar
import java.util.Locale

class MonthSelectListener(private val fragment: HistoryFragment) : MonthAdapter.OnMonthClickListener {
    public override fun onMonthClick(position: Int) {
        fragment.selectedMonthIndex = position
        val selectedModel = fragment.monthModels[position]
        val month = selectedModel.month
        // Strips the 月 suffix, so "12月" gives 12. A null month gives 0, and leftover text that is
        // not a plain number throws NumberFormatException.
        fragment.selectedMonth = if (month != null) month.replace("月", "").toInt() else 0
        if (selectedModel.monthType == ToggleState.SELECTED) {
            // Tapping the month that is already selected stops here, after the index and month are
            // stored, so neither the reload nor toggleFilter runs.
            return
        }
        val size = fragment.monthModels.size
        var index = 0
        while (index < size) {
            val currentModel = fragment.monthModels[index]
            if (currentModel.monthType == ToggleState.SELECTED) {
                currentModel.monthType = ToggleState.ENABLE
                val monthAdapter = fragment.monthAdapter
                if (monthAdapter != null) {
                    monthAdapter.notifyItemChanged(index, currentModel)
                }
                break
            }
            index++
        }
        selectedModel.monthType = ToggleState.SELECTED
        val adapter = fragment.monthAdapter
        if (adapter != null) {
            adapter.notifyItemChanged(position, selectedModel)
        }
        val yearInput = fragment.viewBinding.cvFilterHistory.tvYear
        val yearText = yearInput.text.toString()
        if (!yearText.isBlank()) {
            fragment.selectedYear = yearText.toInt()
            val viewModel = fragment.viewModel
            val calendar = Calendar.getInstance(Locale.JAPAN)
            val currentDate = viewModel.currentDate.value
            if (currentDate != null) {
                calendar.setTime(currentDate)
            }
            // Calendar fields 1 and 2 are YEAR and the zero-based MONTH. A current date in month
            // index 4 therefore matches a selected month of 5 and skips the reload. A blank year
            // text skips the reload entirely.
            if (!(calendar.get(1) == fragment.selectedYear && calendar.get(2) + 1 == fragment.selectedMonth)) {
                fragment.loadTransactionsForSelectedMonth()
            }
        }
        fragment.toggleFilter()
    }
}

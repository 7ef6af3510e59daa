package app.card.top

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R
import jp.velmero.core.data.models.PendingGmoDepositType
import kotlinx.coroutines.flow.filterNotNull

/**
 * GMO 入金待ちの種類と合計金額を監視して ToDo リストの説明文に表示する。
 */
internal class TodoFeeObserver(
    private val fragment: CardFragment
) {
    suspend fun observe() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each value is destructured, so it must provide component1 and component2.
            fragment.viewModel.pendingGmoDepositInfo.filterNotNull().collect { (type, amount) ->
                val context = fragment.requireContext()

                val typeString = when (type) {
                    // NONE or no type gives an empty label, but the description is still written
                    // with the amount.
                    PendingGmoDepositType.NONE, null -> ""
                    PendingGmoDepositType.HAS_ONLY_PAYEASY -> context.getString(R.string.title_charge_payeasy_atm)
                    PendingGmoDepositType.HAS_ONLY_COMBINI -> context.getString(R.string.text_convenience_store)
                    PendingGmoDepositType.PAYEASY_WITH_COMBINI -> context.getString(
                        R.string.text_format_string_string,
                        context.getString(R.string.title_charge_payeasy_atm),
                        context.getString(R.string.text_convenience_store)
                    )
                }
                // Groups digits in thousands with Japanese symbols and shows no decimals, so
                // 1234567 becomes 1,234,567.
                val formatter = DecimalFormat("###,###,###", DecimalFormatSymbols(Locale.JAPAN))
                val amountString = formatter.format(amount)
                val description = context.getString(
                    R.string.text_format_todo_fee_charge,
                    typeString,
                    amountString
                )
                fragment.viewBinding.todoOne.setDescription(description)
            }
        }
    }
}

/*
 * Keeps the card face and balance texts in step with the view model's card detail flow. Each
 * non-null card rewrites every card view field, then applies the current display status again. The
 * balance views are refreshed from the card's amount on the same pass.
 */
package app.card.top

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull

class CardInfoLifecycleCoroutine(private val fragment: CardFragment) {
    suspend fun invokeSuspend() {
        // repeatOnLifecycle suspends until the fragment is destroyed. Each drop below STARTED
        // cancels the collect, and each return starts it again.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Null values are dropped, so the views keep the last card instead of being blanked.
            fragment.viewModel.cardDetail.filterNotNull().collect { card ->
                fragment.viewBinding.cardView
                    .cardHolder = card.cardHolderName
                fragment.viewBinding
                    .cardView
                    .cardNumber = card.cardNumber
                // When either part is empty the expiry is cleared, so no earlier value stays on
                // screen.
                if (card.cardExpireMonth.isNotEmpty() && card.cardExpireYear.isNotEmpty()) {
                    fragment.viewBinding
                        .cardView
                        .cardExpire =
                            fragment.getString(R.string.text_format_expire,
                                card.cardExpireMonth,
                                card.cardExpireYear)
                } else {
                    fragment.viewBinding
                        .cardView
                        .cardExpire = ""
                }
                fragment.viewBinding
                    .cardView.cardSecurityCode = card.cardCvvCode
                // The face reads the fields only when its content type is applied: applied again, it follows this card.
                fragment.viewModel.displayStatus.value?.let { CardContentTypeCollector.CardContentTypeEmitter(fragment).emit(it) }
                val amount = card.amount
                val pattern = "###,###,###"
                // The pattern groups digits by three with Japanese symbols, so an amount of
                // 1234567 becomes "1,234,567".
                val formatter =
                    DecimalFormat(pattern, DecimalFormatSymbols(Locale.JAPAN))
                val amountText = formatter.format(amount)
                fragment.viewBinding.tvBalance.text = amountText
                // The same formatted text feeds both views, with tvAmount wrapping it in a string
                // resource.
                fragment.viewBinding.tvAmount
                    .text = fragment
                    .getString(R.string.text_format_param_balance, amountText)
            }
        }
    }
}

package app.card.top

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R
import kotlinx.coroutines.flow.collect

class CardInfoLifecycleCoroutine(private val fragment: CardFragment) {
    suspend fun invokeSuspend() {
        // Collection runs only while at least STARTED and restarts from the beginning each time
        // the view comes back.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.cardDetail.collect { card ->
                fragment.binding.cardView
                    .setCardHolder(card.cardHolderName)
                fragment.binding
                    .cardView
                    .setCardNumber(card.cardNumber)
                // When either part is empty the expiry is left untouched, so an earlier value can
                // stay on screen.
                if (card.cardExpireMonth.isNotEmpty() && card.cardExpireYear.isNotEmpty()) {
                    fragment.binding
                        .cardView
                        .setCardExpire(
                            fragment.getString(R.string.text_format_expire,
                                card.cardExpireMonth,
                                card.cardExpireYear))
                }
                fragment.binding
                    .cardView.setCardSecurityCode(card.cardCvvCode)
                val amount = card.amount
                val pattern = "###,###,###"
                val formatter =
                    DecimalFormat(pattern, DecimalFormatSymbols(Locale.JAPAN))
                val amountText = formatter.format(amount)
                fragment.binding.balanceLabel.text = amountText
                // The header reuses the same formatted text, so it always matches the balance
                // label.
                fragment.binding.headerText
                    .text = fragment
                    .getString(R.string.text_format_param_balance, amountText)
            }
        }
    }
}

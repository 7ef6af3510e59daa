/*
 * Cancels payments through a repository Flow, setting loading true on start and false on
 * completion, and stores any failure in apiErrors instead of navigating.
 */
package app.card.top

import jp.velmero.feature.main.top.CardViewModel
import app.models.card.DepositMethod
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class CancelAllApplicationCoroutine(private val viewModel: CardViewModel) {
    suspend fun run() {
        viewModel.bratenexRepository.cancelPayments()
            .onStart { viewModel.loading.value = true }
            .onCompletion { viewModel.loading.value = false }
            .catch { viewModel.apiErrors.value = it }
            .collect {
                // Runs once per emitted value; catch sits upstream of collect, so an exception
                // thrown here is not handled by it.
                viewModel.submitCardAction(
                    NavigationEvent.NavigateByTransaction(DepositMethod.DEPOSIT_MIRAI)
                )
            }
    }
}

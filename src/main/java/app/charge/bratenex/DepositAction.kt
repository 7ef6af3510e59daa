/*
 * Submits a deposit through the view model's repository using its charge amount, fee and limit
 * date, then reports the outcome back through the view model's loading, apiErrors, limitDate and
 * eventChannel.
 */
package app.charge.bratenex

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class DepositAction(private val viewModel: ChargeAmountConfirmationVM) {
    suspend fun deposit() {
        viewModel
            .repository
            .deposit(
                viewModel.chargeAmount.value.toLong(),
                viewModel.fee.value.toLong(),
                SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
                    .format(viewModel.limitDate.value))
            .onStart {
                viewModel.loading.value = true
            }
            .onCompletion {
                // Runs on both normal and failed completion, so the loading flag is always
                // cleared.
                viewModel.loading.value = false
            }
            .catch {
                val error = it as? RetrofitException
                // A non-Retrofit error gives a null detail and falls to the else branch.
                when (error?.detail) {
                    "3803" -> {
                        // Emits null, which the collector reports as false on eventChannel; the
                        // other error branches emit nothing.
                        emit(null)
                    }
                    "3802" -> {
                        // Resets the limit to the last second of next month, e.g. from January 31
                        // the month add clamps to February 28, giving February 28 23:59:59.
                        val calendar = Calendar.getInstance(Locale.JAPAN)
                        calendar.add(Calendar.MONTH, 1)
                        calendar.set(Calendar.DAY_OF_MONTH,
                                     calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                        calendar.set(Calendar.HOUR_OF_DAY, 23)
                        calendar.set(Calendar.MINUTE, 59)
                        calendar.set(Calendar.SECOND, 59)
                        viewModel.limitDate.value = calendar.time
                        viewModel.apiErrors.value = it
                    }
                    else ->
                        viewModel.apiErrors.value = it
                }
            }.collect {
                viewModel.eventChannel.emit(it != null)
            }
    }
}

package app.charge.bratenex

import app.contracts.BratenexRepository
import app.sms2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PaymentViewModel(
    private val bratenexRepository: BratenexRepository
) : BaseViewModel() {
    enum class PaymentStep {
        PAYMENT_HISTORY, PAYMENT_METHOD_SELECTION, PAYMENT_WAY, FINISH
    }

    val repository: BratenexRepository
        get() = this.bratenexRepository

    /**
     * Carries the id of each cancelled application. Neither flow replays, so events emitted before
     * a collector subscribes are lost.
     */
    val cancelChannel: MutableSharedFlow<Long> = MutableSharedFlow()
    val cancelEvents: SharedFlow<Long> = cancelChannel.asSharedFlow()

    val finishChannel: MutableSharedFlow<PaymentStep> = MutableSharedFlow()
    val finishEvents: SharedFlow<PaymentStep> = finishChannel.asSharedFlow()
}

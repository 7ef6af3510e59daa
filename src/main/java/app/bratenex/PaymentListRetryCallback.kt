package app.bratenex

import androidx.lifecycle.viewModelScope
import app.charge.bratenex.CancelPaymentApplicationAction
import app.dialog.ConfirmDialogFragment
import jp.velmero.feature.charge.bratenex.fragment.BratenexPaymentListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentListRetryCallback(
    private val fragment: BratenexPaymentListFragment,
    private val paymentId: Long
) : ConfirmDialogFragment.ConfirmListener {
    /**
     * Cancels the paymentId application on the main thread (the action sets the loading LiveData) within viewModelScope, and the negative choice does
     * nothing.
     */
    override fun onPositive() {
        fragment.viewModel.run {
            viewModelScope.launch(Dispatchers.Main, block = CancelPaymentApplicationAction(this, paymentId))
        }
    }
    override fun onNegative() = Unit
}

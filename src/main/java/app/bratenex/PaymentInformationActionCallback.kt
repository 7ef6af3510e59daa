package app.bratenex

import androidx.lifecycle.viewModelScope
import app.charge.bratenex.CancelPaymentApplicationAction
import app.charge.bratenex.PaymentViewModel
import app.dialog.ConfirmDialogFragment
import jp.velmero.feature.charge.bratenex.fragment.BratenexPaymentInformationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentInformationActionCallback(
    private val fragment: BratenexPaymentInformationFragment,
    private val repaymentId: Long
) : ConfirmDialogFragment.ConfirmListener {
    /**
     * Cancels on the main thread (the action sets the loading LiveData) within viewModelScope, so it runs past the dialog but stops when the view
     * model is cleared.
     */
    override fun onPositive() {
        fragment.paymentViewModel.run {
            viewModelScope.launch(Dispatchers.Main, block = CancelPaymentApplicationAction(this, repaymentId))
        }
    }
    /**
     * Declining leaves the application unchanged.
     */
    override fun onNegative() = Unit
}

/*
 * Shows a repayment confirmation screen. The repayment passed in the navigation arguments seeds
 * the fragment-scoped RepaymentFlows, and that view model's debts and delinquency flows are
 * combined to rebuild one row per debt in the debt container. The confirm button asks the
 * activity-shared PaymentViewModel to proceed. That view model's finish events are collected to
 * navigate to the payment method list with the same repayment. Both collectors run only while the
 * view lifecycle is at least STARTED.
 */
package jp.velmero.feature.charge.bratenex.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.bratenex.BratenexStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.PaymentConfirmationChargeRowBinding as DetailBinding
import databinding.MiraibaraiPaymentConfirmationBinding
import extensions.setViewVisible
import jp.velmero.core.data.models.responses.bratenex.DebtModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.bratenex.ActionTermsOfServiceToPaymentMethodList
import app.bratenex.BratenexPaymentConfirmationFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.BaseBinding
import app.charge.bratenex.PaymentConfirmationChargeRowViewModel
import app.charge.bratenex.PaymentViewModel
import app.charge.bratenex.RepaymentFlows

class BratenexPaymentConfirmationFragment : BaseSmsFragment() {
    /**
     * Activity-scoped, so its steps and events are shared with other fragments of the same
     * activity.
     */
    private val paymentViewModel: PaymentViewModel by activityViewModel()
    /**
     * Fragment-scoped; holds the repayment being confirmed, from which the debts and delinquency
     * flows are read.
     */
    private val confirmationViewModel: RepaymentFlows by viewModel()
    private val navArgs: BratenexPaymentConfirmationFragmentArgs by navArgs()

    override fun setupViews() {
        // The debt rows in observeData are derived from this state, so it is set before collection
        // starts.
        confirmationViewModel.repaymentState.value = navArgs.repayment
    }

    override fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Waits until debts is non-null, then emits whenever either flow changes; each
                // emission clears the container and rebuilds every row, so rows never pile up
                // across emissions or lifecycle restarts.
                combine(
                    confirmationViewModel.debts.filterNotNull(),
                    confirmationViewModel.hasDelinquency,
                ) { odtList: List<DebtModel>, hasDelinquency: Boolean ->
                    (binding!! as MiraibaraiPaymentConfirmationBinding).debtContainer.removeAllViews()
                    // Rows get the container as parent for layout params but are not attached yet,
                    // so the last row's divider is set before any row is added.
                    val bindings = odtList.map { odt ->
                        DetailBinding.inflate(
                            /* inflater = */ LayoutInflater.from(requireContext()),
                            /* parent = */ (binding!! as MiraibaraiPaymentConfirmationBinding).debtContainer,
                            /* attachToParent = */ false,
                        )
                            .apply {
                                // Lets the row's data binding observe lifecycle-aware data only
                                // while the fragment's view exists.
                                lifecycleOwner = viewLifecycleOwner
                                viewModel = PaymentConfirmationChargeRowViewModel(odt)
                            }
                    }
                    // Only the final row's divider follows the delinquency flag; with three debts
                    // and a delinquency, just the third row shows it.
                    bindings.last().divider3.setViewVisible(hasDelinquency)
                    bindings.forEach {
                        (binding!! as MiraibaraiPaymentConfirmationBinding).debtContainer.addView(it.root)
                    }
                }.collect()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentViewModel.finishEvents.collect {
                    when (it) {
                        // Only this step navigates; other steps are ignored here.
                        PaymentViewModel.PaymentStep.PAYMENT_METHOD_SELECTION -> {
                            // Passes the same repayment on so the next screen works with the
                            // confirmed value.
                            NavHostFragment.findNavController(this@BratenexPaymentConfirmationFragment)
                                .navigate(
                                    ActionTermsOfServiceToPaymentMethodList(navArgs.repayment)
                                )
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun loadData() {
        (binding!! as MiraibaraiPaymentConfirmationBinding).confirmButton.viewClick.setOnClickListener(object : View.OnClickListener {
            // Belongs to this listener instance, so a new listener starts with a fresh debounce
            // state.
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // Ignore clicks that follow the previous one within 300 ms
                if (currentTime - lastClickTime > 300) {
                    paymentViewModel.proceedToPaymentMethodSelection()
                    // Updated only on accepted clicks, so the window counts from the last accepted
                    // one: clicks at T, T+200 and T+400 fire at T and T+400.
                    lastClickTime = currentTime
                }
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater): BaseBinding {
        return MiraibaraiPaymentConfirmationBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            // Binds the layout to the fragment-scoped view model, observed with the view
            // lifecycle.
            viewModel = confirmationViewModel
        }
    }

    /**
     * Gives the base class the shared payment view model, not the fragment-scoped one.
     */
    override fun getViewModel(): BaseViewModel = paymentViewModel

    companion object {
        const val ZERO_INDEX = 0
    }
}

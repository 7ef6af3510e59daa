/*
 * Runs the amount step of the pay-later charge. createBinding inflates a private Binding that the
 * other overrides read through amountBinding, so they work only after it has run. loadData
 * requests the charge conditions, and observeData wires the limit, the typed amount and validity
 * between the widget and the fragment view model. A Next tap carries the amount and fee on to
 * confirmation.
 */
package jp.velmero.feature.charge.bratenex.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.bratenex.ActionBratenexChargeAmountInputFragmentToBratenexChargeAmountConfirmationFragment
import app.bratenex.AmountInputRetryCallback
import app.bratenex.BratenexStepFragment
import app.charge.bratenex.BratenexChargeVM
import app.charge.bratenex.ChargeAmountInputViewModel
import app.dialog.DialogLauncher
import app.format.NotifyObserver
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.charge.bratenex.widget.ChargeAmountInputView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pay-later charge amount (missing from the first commit; written from the graph's action, its
 * view model and the callbacks that name it): loads the charge conditions (mirai/deposit-cond),
 * takes the amount in units of [CHARGE_UNIT] up to the limit, and goes on to the confirmation with
 * the amount and the fee of its band. A limit below the card balance leaves nothing to apply for:
 * the dialog says so and its button ends the flow.
 */
class BratenexChargeAmountInputFragment : BratenexStepFragment() {

    /** The activity's charge view model, as AmountInputRetryCallback reads it. */
    val amountViewModel: Lazy<BratenexChargeVM> = activityViewModel()

    /**
     * Scoped to this fragment, so its inputs and fetched conditions go when the fragment does,
     * while amountViewModel is shared by the activity.
     */
    private val inputViewModel: ChargeAmountInputViewModel by viewModel()

    override fun getViewModel(): BratenexChargeVM = amountViewModel.value

    private class Binding(private val root: View) : ViewBinding {
        val amountInput: ChargeAmountInputView = root.findViewById(R.id.chargeAmountInputView)
        val nextButton: BottomButton = root.findViewById(R.id.btnNext)
        override fun getRoot() = root
    }

    private val amountBinding get() = binding as Binding

    override fun createBinding(inflater: LayoutInflater): ViewBinding =
        Binding(inflater.inflate(R.layout.fragment_bratenex_charge_amount_input, null, false))

    override fun setupViews() {
        amountBinding.amountInput.chargeUnit = CHARGE_UNIT
        amountBinding.amountInput.descriptionTextView.setText(R.string.text_bratenex_charge_amount_input_description)
    }

    override fun observeData() {
        // Copies loading and API errors into the activity view model, so whatever observes that
        // one also sees this step's state.
        inputViewModel.loading.observe(viewLifecycleOwner, NotifyObserver { amountViewModel.value.loading.value = it })
        inputViewModel.apiErrors.observe(viewLifecycleOwner, NotifyObserver { amountViewModel.value.apiErrors.value = it })
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is at least STARTED and restart on each return to
            // that state. Each collector sits in its own launch because collect suspends, so a
            // single coroutine would never reach the later ones.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A null limit becomes 0L, so the widget's limit is reset to zero rather than
                    // left at an earlier value.
                    inputViewModel.chargeAmountEvents.collect { cond ->
                        amountBinding.amountInput.depositLimit = cond.limitAmount ?: 0L
                    }
                }
                launch {
                    amountBinding.amountInput.inputtedChargeAmount.collect { inputViewModel.chargeAmountState.value = it }
                }
                launch {
                    // combine emits once both flows have a value and again on any change. Next is
                    // selectable only for a valid amount above zero: amount 0 with valid true
                    // leaves it off, while 3000 with valid true turns it on.
                    combine(inputViewModel.chargeAmount, inputViewModel.isChargeAmountValid) { amount, valid -> amount to valid }
                        .collect { (amount, valid) ->
                            amountBinding.amountInput.setIsChargeAmountValid(valid)
                            amountBinding.nextButton.setButtonSelected(valid && amount > 0)
                        }
                }
                launch {
                    // Only a true value opens the dialog, and only when the host activity
                    // implements DialogLauncher; false emissions do nothing.
                    inputViewModel.isChargeAmountInsufficientBalance.collect { insufficient ->
                        if (insufficient) {
                            (activity as? DialogLauncher)?.showItemDialog(
                                getString(R.string.alert_bratenex_insufficient_chargeable_amount_button), null, null, null,
                                AmountInputRetryCallback(this@BratenexChargeAmountInputFragment), true
                            )
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        // Runs in the view model's scope on the main dispatcher, so the request is not tied to
        // this view's lifecycle; its result arrives through chargeAmountEvents.
        inputViewModel.viewModelScope.launch(Dispatchers.Main) { inputViewModel.fetchDepositCond() }
    }

    override fun registerOnClick() {
        amountBinding.nextButton.viewClick.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // Taps within 300 ms of the last accepted one are dropped: after a tap accepted at
                // 10000, a tap at 10250 is ignored and one at 10301 navigates. Taps while Next is
                // not selected are also dropped and do not move lastClickTime.
                if (now - lastClickTime <= 300L || !amountBinding.nextButton.isButtonSelected) return
                lastClickTime = now
                // Reads the view model values at tap time, so the confirmation step gets the
                // amount and fee current at that moment.
                findNavController().navigate(
                    ActionBratenexChargeAmountInputFragmentToBratenexChargeAmountConfirmationFragment(
                        inputViewModel.chargeAmount.value,
                        inputViewModel.fee2.value
                    )
                )
            }
        })
    }

    companion object {
        /** The amount field takes thousands of yen (guess: the conditions give no unit). */
        const val CHARGE_UNIT = 1000L
    }
}

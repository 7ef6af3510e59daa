package jp.velmero.feature.charge.bratenex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.bratenex.BratenexPaymentInformationAction
import app.bratenex.BratenexPaymentMethodListFragmentArgs
import app.charge.bratenex.ApplyForPaymentAction
import app.charge.bratenex.PaymentMethodListViewModel
import app.charge.bratenex.PaymentViewModel
import app.format.NotifyObserver
import app.models.card.ConvenienceStore
import app.ui.dialog.SwitchClickListener
import databinding.FragmentBratenexPaymentMethodListBinding
import databinding.ViewBratenexPaymentMethodItemBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bratenex payment method list: the user picks the convenience store to pay at. A tap on a store
 * row (SwitchClickListener tag 8) puts the row's ConvenienceStore into paymentViewModel's
 * selectedState.
 */
class BratenexPaymentMethodListFragment : Fragment() {

    val paymentViewModel: PaymentMethodListViewModel by viewModel()

    /* Written from its callers (the first commit held only the lines above): the repayment
     * (navigation argument "repayment") is applied for at the chosen store with the decide button
     * (POST mirai/payments, ApplyForPaymentAction: the repayment's due date and the store's code);
     * the application made opens the payment information (BratenexPaymentInformationAction, not a
     * reference). Loading and errors go to the activity's view model, as on the repayment list. */

    private val chargeViewModel: PaymentViewModel by activityViewModel()
    private val navArgs: BratenexPaymentMethodListFragmentArgs by navArgs()
    private var binding: FragmentBratenexPaymentMethodListBinding? = null
    private val rows = mutableMapOf<ConvenienceStore, ViewBratenexPaymentMethodItemBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screen = FragmentBratenexPaymentMethodListBinding.inflate(inflater)
        binding = screen
        rows.clear()
        for (store in ConvenienceStore.entries) {
            val row = ViewBratenexPaymentMethodItemBinding.inflate(inflater, screen.storeList, true)
            row.storeIcon.setImageResource(store.iconRes)
            row.storeName.setText(store.titleRes)
            row.root.tag = store
            row.root.setOnClickListener(SwitchClickListener(this, 8))
            rows[store] = row
        }
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentViewModel.loading.observe(viewLifecycleOwner, NotifyObserver { chargeViewModel.loading.value = it })
        paymentViewModel.apiErrors.observe(viewLifecycleOwner, NotifyObserver { chargeViewModel.apiErrors.value = it })
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    paymentViewModel.selectedPayment.collect { selected ->
                        rows.forEach { (store, row) -> row.checkMark.visibility = if (store == selected) View.VISIBLE else View.INVISIBLE }
                    }
                }
                launch {
                    // True once a store is chosen: the decide button can be pressed.
                    paymentViewModel.isLoading.collect { binding?.btnDecide?.setButtonSelected(it) }
                }
                paymentViewModel.paymentRequestFlow.collect { payment ->
                    findNavController().navigate(BratenexPaymentInformationAction(payment, false))
                }
            }
        }
        binding!!.btnDecide.viewClick.setOnClickListener {
            val store = paymentViewModel.selectedPayment.value ?: return@setOnClickListener
            paymentViewModel.viewModelScope.launch {
                ApplyForPaymentAction(paymentViewModel, navArgs.repayment.due.orEmpty(), store)()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        rows.clear()
    }
}

package jp.velmero.feature.charge.bratenex.fragment

import androidx.fragment.app.Fragment
import app.charge.bratenex.PaymentMethodListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bratenex payment method list: the user picks the convenience store to pay at. A tap on a store
 * row (SwitchClickListener tag 8) puts the row's ConvenienceStore into paymentViewModel's
 * selectedState.
 */
class BratenexPaymentMethodListFragment : Fragment() {

    val paymentViewModel: PaymentMethodListViewModel by viewModel()
}

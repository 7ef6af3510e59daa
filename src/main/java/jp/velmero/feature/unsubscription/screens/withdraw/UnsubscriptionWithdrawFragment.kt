/*
 * Screen that shows the remaining balance passed from the terms step, formatted with digit
 * grouping, and runs a view model job when the user taps the feedback button. An invalid state
 * shows an alert whose OK pops this screen off the back stack. A valid state navigates to the
 * feedback step, and API errors go to showApiError. The click handler uses the same 300 ms
 * debounce as the terms screen.
 */
package jp.velmero.feature.unsubscription.screens.withdraw

import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import unsubscription.flow.UnsubscriptionStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.UnsubscriptionWithdrawBinding
import app.dialog.AlertDialogFragment
import app.event.EventObserver
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R
import app.format.NotifyObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import unsubscription.term.SubscriptionFactory
import unsubscription.term.TermCheckedChangeListener
import unsubscription.term.ToolbarBackListener
import unsubscriptionwithdraw.UnsubscriptionWithdrawViewModel

class UnsubscriptionWithdrawFragment : BaseSmsFragment<UnsubscriptionWithdrawBinding>() {
	private val viewModel: UnsubscriptionWithdrawViewModel by viewModel()

	override fun setupViews() = with(binding) {
		// A missing arguments bundle, or a bundle without "balance", yields 0.
		val balanceAmount = arguments?.getLong("balance") ?: 0L
		// Groups thousands, so 1234567 formats as "1,234,567". The Japanese symbols keep the
		// separators the same whatever the device locale is.
		val formatter = DecimalFormat("###,###,###").apply {
			decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
		}
		val formattedAmount = formatter.format(balanceAmount)
		tvAmount.text = getString(R.string.unsubscription_balance_amount, formattedAmount)

		toolBar.setToolBarOnClick(ToolbarBackListener(this@UnsubscriptionWithdrawFragment))
		cbAgree.setOnCheckedChangeListener(TermCheckedChangeListener(this@UnsubscriptionWithdrawFragment))
	}

	override fun observeData() = with(viewModel) {
		// Unlike the terms screen, confirming this dialog navigates up and leaves the withdraw
		// step.
		invalidationState.observe(viewLifecycleOwner, EventObserver { state ->
			AlertDialogFragment.Factory.newInstance(
				state.title,
				state.message,
				getString(R.string.text_ok),
				PopBackCallback(this@UnsubscriptionWithdrawFragment)
			).show(childFragmentManager, UnsubscriptionWithdrawFragment::class.simpleName)
		})
		// The event payload is ignored; only its arrival triggers the navigation.
		validationState.observe(viewLifecycleOwner, EventObserver {
			findNavController().navigate(R.id.action_goto_feedback)
		})
		apiErrors.observe(viewLifecycleOwner, NotifyObserver(::showApiError))
	}

	override fun loadData() = with(binding) {
		btnGotoFeedback.viewClick.setOnClickListener(object : View.OnClickListener {
			private var lastClickTime = 0L

			// Ignores clicks that come within 300 ms of the last handled one
			override fun onClick(v: View) {
				val currentTimeMillis = System.currentTimeMillis()
				if (currentTimeMillis - lastClickTime > 300L) {
					viewModel.launchJob(SubscriptionFactory(viewModel))
					lastClickTime = currentTimeMillis
				}
			}
		})
	}

	override fun createBinding(inflater: LayoutInflater) =
		UnsubscriptionWithdrawBinding.inflate(inflater)

	override fun provideViewModel(): BaseViewModel = viewModel

	/**
	 * Holds the fragment so that the dialog's confirm action can call navigateUp on that
	 * fragment's NavController.
	 */
	class PopBackCallback(private val fragment: UnsubscriptionWithdrawFragment) : AlertDialogFragment.Factory.Callback {
		override fun onConfirmed() {
			with(fragment) {
				findNavController().navigateUp()
			}
		}
	}
}

/*
 * Screen where the user accepts the terms of unsubscription and taps proceed, which runs a view
 * model job. The view model answers through observed states. An invalid state shows an OK-only
 * alert and keeps the user here. A valid state navigates to the withdraw step, carrying the
 * balance. API errors go to the base class's showApiError.
 */
package jp.velmero.feature.unsubscription.screens.term

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import unsubscription.flow.UnsubscriptionStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.TermOfUnsubscriptionBinding
import app.dialog.AlertDialogFragment
import app.event.EventObserver
import jp.velmero.R
import app.format.NotifyObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import unsubscription.term.SubscriptionFactory
import unsubscription.term.TermCheckedChangeListener
import unsubscription.term.TermOfUnsubscriptionViewModel
import unsubscription.term.ToolbarBackListener

class TermOfUnsubscriptionFragment : BaseSmsFragment<TermOfUnsubscriptionBinding>() {
	private val viewModel: TermOfUnsubscriptionViewModel by viewModel()

	override fun setupViews() = with(binding) {
		toolBar.setToolBarOnClick(ToolbarBackListener(this@TermOfUnsubscriptionFragment))
		cbAgree.setOnCheckedChangeListener(TermCheckedChangeListener(this@TermOfUnsubscriptionFragment))
	}

	override fun observeData() = with(viewModel) {
		// No callback is passed, so confirming the dialog only dismisses it and the user stays on
		// this screen.
		invalidationState.observe(viewLifecycleOwner, EventObserver { state ->
			AlertDialogFragment.Factory.newInstance(
				state.title,
				state.message,
				getString(R.string.text_ok),
				null
			).show(childFragmentManager, TermOfUnsubscriptionFragment::class.simpleName)
		})
		// The "balance" key must match the key the withdraw screen reads with getLong.
		validationState.observe(viewLifecycleOwner, EventObserver { state ->
			findNavController().navigate(
				R.id.action_goto_withdraw, bundleOf(
					"balance" to state.balance
				)
			)
		})
		apiErrors.observe(viewLifecycleOwner, NotifyObserver(::showApiError))

	}

	override fun loadData() = with(binding) {
		btnProceedToWithdraw.viewClick.setOnClickListener(object : View.OnClickListener {
			private var lastClickTime = 0L

			// Ignores clicks that come within 300 ms of the last handled one
			override fun onClick(v: View) {
				val currentTimeMillis = System.currentTimeMillis()
				// The check is strictly greater: after a handled click at 1000 ms, a click at 1300
				// is ignored and one at 1301 gets through. Only handled clicks move lastClickTime,
				// so rapid tapping cannot extend the blocked window.
				if (currentTimeMillis - lastClickTime > 300L) {
					viewModel.launchJob(SubscriptionFactory(viewModel))
					lastClickTime = currentTimeMillis
				}
			}
		})
	}

	override fun createBinding(inflater: LayoutInflater) =
		TermOfUnsubscriptionBinding.inflate(inflater)

	override fun provideViewModel(): BaseViewModel = viewModel
}

/*
 * Shows a Bratenex payment's details, taken from the navigation arguments, and lets the user
 * either go on to payment or cancel the application. setupViews puts the argument's payment into
 * the form view model, which the inflated layout uses as its vm. loadData wires the next and
 * cancel buttons. The activity-scoped PaymentViewModel is shared beyond this screen: a next tap
 * launches PaymentWayNavigation on its scope, and its finish and cancel event streams open the
 * payment method URL in a web view or pop this screen. loadData force-unwraps binding, so
 * createBinding must already have run.
 */
package jp.velmero.feature.charge.bratenex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.bratenex.BratenexStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import app.databinding.PaymentDetailBinding
import app.dialog.DialogLauncher
import extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.charge.bratenex.BratenexPaymentInformationViewModel
import app.charge.bratenex.PaymentViewModel
import app.charge.bratenex.PaymentViewModel.PaymentStep
import app.charge.bratenex.PaymentWayNavigation
import app.bratenex.BratenexPaymentInformationFragmentArgs
import app.bratenex.PaymentInformationActionCallback

class BratenexPaymentInformationFragment : BaseSmsFragment() {

    /**
     * Activity-scoped, so its state and events are shared with other fragments of the same
     * activity; getViewModel also hands it to the base class.
     */
    val paymentViewModel: PaymentViewModel by activityViewModel()
    private val formViewModel: BratenexPaymentInformationViewModel by viewModel()
    private val navArgs: BratenexPaymentInformationFragmentArgs by navArgs()

    override fun setupViews() {
        // Seeds the form state so the bound layout shows the payment passed in navigation.
        formViewModel.paymentModelState.value = navArgs.payment
    }

    override fun observeData() {
        // Collection runs only while the view is at least STARTED and is cancelled along with the
        // view lifecycle, so popBackStack is never called on a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentViewModel.cancelEvents.collect {
                    findNavController().popBackStack()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentViewModel.finishEvents.collect { step ->
                    when (step) {
                        // Only the PAYMENT_WAY step acts here; if paymentMethodUrl is null,
                        // nothing opens.
                        PaymentStep.PAYMENT_WAY -> {
                            navArgs.payment.paymentMethodUrl?.let { paymentUrl ->
                                startActivityFromFragment(WebViewActivity::class, Bundle().apply {
                                    // The URL is handed to WebViewActivity under the "extra-url"
                                    // key.
                                    putString("extra-url", paymentUrl)
                                })
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun getViewModel(): BaseViewModel {
        return paymentViewModel
    }

    override fun loadData() {
        (binding!! as PaymentDetailBinding).btnNext.setOnClickListener(
            object : View.OnClickListener {
                // Each listener keeps its own timestamp. Starting at 0 lets the first tap through.
                // With taps at t, t+200 and t+350, the second is dropped and the third is
                // accepted.
                var lastClickTime = 0L

                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Ignore repeated taps within 300 ms
                    if (currentTimeMillis - lastClickTime > 300L) {
                        // Launched on the shared view model's scope rather than the fragment's, so
                        // the navigation work is not tied to this view's lifecycle.
                        paymentViewModel.viewModelScope.launch(
                            Dispatchers.Main,
                            block = PaymentWayNavigation(paymentViewModel, null)
                        )
                        // Updated only when a tap is accepted, so the 300 ms window counts from
                        // the last accepted tap.
                        lastClickTime = currentTimeMillis
                    }
                }
            }
        )

        (binding!! as PaymentDetailBinding).cancelButton.setOnClickListener(
            object : View.OnClickListener {
                var lastClickTime = 0L

                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Ignore repeated taps within 300 ms
                    if (currentTimeMillis - lastClickTime > 300L) {
                        // Without a paymentId no dialog is shown, but the tap still counts for the
                        // debounce window.
                        navArgs.payment.paymentId?.let { paymentId ->

                            val title = resources.getString(R.string.alert_bratenex_cancel_application_title)
                            val message = resources.getString(R.string.alert_bratenex_cancel_application_message)
                            val posButton = resources.getString(R.string.alert_bratenex_cancel_application_pos_button)
                            val negButton = resources.getString(R.string.alert_bratenex_cancel_application_neg_button)
                            // The callback receives this fragment and the payment id as a Long, so
                            // it can act on the user's choice in the dialog.
                            DialogLauncher.optionsDefaults(
                                this@BratenexPaymentInformationFragment,
                                title,
                                message,
                                posButton,
                                negButton,
                                PaymentInformationActionCallback(
                                    this@BratenexPaymentInformationFragment,
                                    paymentId.toLong()
                                )
                            )
                        }
                        lastClickTime = currentTimeMillis
                    }
                }
            }
        )
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return PaymentDetailBinding.inflate(inflater).apply {
            // Giving the binding the view's lifecycle owner lets observable state in vm refresh
            // the layout only while the view exists.
            lifecycleOwner = viewLifecycleOwner
            vm = formViewModel
        }
    }
}

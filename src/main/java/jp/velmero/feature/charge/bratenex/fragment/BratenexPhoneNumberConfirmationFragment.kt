package jp.velmero.feature.charge.bratenex.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.bratenex.BratenexStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import app.databinding.PhoneNumberBinding
import jp.velmero.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.format.NotifyObserver
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.charge.bratenex.BratenexChargeVM
import app.charge.bratenex.PhoneNumberConfirmationViewModel

/**
 * Phone Number Confirmation Fragment.
 * Shows the phone number, sends an OTP on click and navigates to SMS code input once it has been sent.
 */
class BratenexPhoneNumberConfirmationFragment : BaseSmsFragment() {

    private val viewModel: BratenexChargeVM by activityViewModel()
    private val confirmationViewModel: PhoneNumberConfirmationViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return PhoneNumberBinding.inflate(inflater).apply {
            // Without a lifecycle owner, LiveData bound in the layout does not update the views.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@BratenexPhoneNumberConfirmationFragment.confirmationViewModel
        }
    }

    /**
     * The base fragment uses the activity-scoped ViewModel, which is why loading and errors are
     * forwarded to it below.
     */
    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
    }

    override fun observeData() {
        // Forward loading state from the confirmation ViewModel to the main ViewModel
        confirmationViewModel.loading.observe(viewLifecycleOwner, NotifyObserver {
            viewModel.loading.value = it
        })

        // Forward API errors to the main ViewModel
        confirmationViewModel.apiErrors.observe(viewLifecycleOwner, NotifyObserver {
            viewModel.apiErrors.value = it
        })

        // Fill in the phone number from the main ViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view is stopped and restarts on start, so the phone number
            // is set again after each restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null eligibility or missing phone number is dropped, so the input keeps its
                // last value.
                viewModel.eligibility
                    .mapNotNull { eligibility ->
                        eligibility?.phoneNumber
                    }
                    .collect { phoneNumber ->
                        // Set phone number in the confirmation ViewModel
                        confirmationViewModel.phoneNumberInput.value = phoneNumber
                    }
            }
        }

        // Navigate to OTP fragment after OTP is successfully sent
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                confirmationViewModel.otpSentFlow
                    .filter { it }
                    .collect {
                        findNavController().navigate(
                            R.id.action_bratenexPhoneNumberConfirmationFragment_to_bratenexSmsCodeInputFragment
                        )
                    }
            }
        }

    }

    override fun loadData() {
        (binding!! as PhoneNumberBinding).actionButton.viewClick.setOnClickListener(object : View.OnClickListener {
            // Starts at 0, so the first click on this listener always passes the check.
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks that follow the previous one within 300 ms
                if (currentTimeMillis - lastClickTime > 300L) {
                    // Reads the delegated property on the main thread, before the coroutine moves
                    // on; it runs on the main thread, where the loading flag (LiveData) may be set.
                    val confirmationViewModel = confirmationViewModel
                    // send OTP, if OTP is successfully sent the navigation to OTP fragment is done by the observer above
                    confirmationViewModel.viewModelScope.launch(Dispatchers.Main) {
                        confirmationViewModel.sendOtp()
                    }
                    // The time is stored only for accepted clicks, so the 300 ms window runs from
                    // the last click that sent. Clicks at 1000, 1200 and 1350 ms: 1200 is ignored
                    // (200 ms), 1350 sends (350 ms after 1000).
                    lastClickTime = currentTimeMillis
                }
            }
        })
    }
}

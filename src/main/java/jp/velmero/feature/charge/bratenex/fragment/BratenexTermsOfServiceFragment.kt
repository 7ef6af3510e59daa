/*
 * Shows the terms-of-service step of the charge flow and moves on once the user agrees. On view
 * creation it fetches the terms through its own view model, passing the device's Android ID. It
 * copies that view model's loading and error state into the activity-scoped charge view model,
 * which it returns as viewModelBase. The agree button runs the agreement coroutine on the shared
 * view model, and a collector of the shared step flow navigates onward.
 */
package jp.velmero.feature.charge.bratenex.fragment

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.databinding.FragmentBratenexTermsOfServiceBinding
import app.charge.bratenex.AgreeToTermsOfServiceCoroutine
import app.charge.bratenex.BratenexChargeVM
import app.charge.bratenex.TermsFetchJob
import app.charge.bratenex.TermsOfServiceViewModel
import jp.velmero.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.bratenex.BratenexStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import app.format.LambdaObserver

class BratenexTermsOfServiceFragment : BaseSmsFragment() {
    /**
     * Ignores every step except CONFIRM_PHONE_NUMBER, so only that step leaves this screen.
     */
    private class ConfirmationCollector(private val fragment: BratenexTermsOfServiceFragment) : FlowCollector<BratenexChargeVM.ChargeStep> {
        override suspend fun emit(value: BratenexChargeVM.ChargeStep) {
            when (value) {
                BratenexChargeVM.ChargeStep.CONFIRM_PHONE_NUMBER -> fragment.findNavController().navigate(R.id.action_bratenexTermsOfServiceFragment_to_bratenexPhoneNumberConfirmationFragment)
                else -> {}
            }
        }
    }

    /**
     * Scoped to the activity, so its steps and state are shared across the charge flow's
     * fragments.
     */
    private val sharedViewModel: BratenexChargeVM by activityViewModel()

    private val viewModel: TermsOfServiceViewModel by viewModel()

    override val viewModelBase: BaseViewModel get() = sharedViewModel

    override fun setupViews() = Unit

    override fun observeData() {
        // The shared view model carries this screen's loading and error values.
        viewModel.loading.observe(viewLifecycleOwner, LambdaObserver<Boolean?> { sharedViewModel.loading.value = it })
        viewModel.apiErrors.observe(viewLifecycleOwner, LambdaObserver<Throwable> { sharedViewModel.apiErrors.value = it })

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and restarts whenever it
            // returns there.
            this@BratenexTermsOfServiceFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.steps.collect(ConfirmationCollector(this@BratenexTermsOfServiceFragment))
            }
        }
    }

    override fun loadData() {
        (binding!! as FragmentBratenexTermsOfServiceBinding).actionButton.viewClick.setOnClickListener(object : View.OnClickListener {
            // Starts at zero, so the first tap always passes, and only accepted taps update it.
            // For example, taps at t, t+200 and t+350 ms run the action at t and t+350.
            private var lastClickTime = DEFAULT_INT.toLong()
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // Ignore repeated taps within 300 ms
                if (currentTime - lastClickTime > 300L) {
                    // Uses the shared view model's scope, so the agreement keeps running after
                    // this view is destroyed.
                    sharedViewModel.viewModelScope.launch(Dispatchers.Main, block = AgreeToTermsOfServiceCoroutine(sharedViewModel, null))
                    lastClickTime = currentTime
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deviceId: String = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        viewModel.launchJob(TermsFetchJob(viewModel, deviceId))
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentBratenexTermsOfServiceBinding.inflate(inflater, null, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@BratenexTermsOfServiceFragment.viewModel
        }
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}

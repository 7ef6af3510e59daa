/*
 * Shows the result screen after a credit card is registered, using the activity-scoped payment
 * view model's isLoaded flag to pick the success or failure image, text and help link. Tapping the
 * linked word in the status text opens a web page whose URL and title depend on the outcome, and
 * the confirm button closes the activity. Each resume re-enables the status text and posts the
 * matching charge message to the view model.
 */
package app.charge2

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.extensions.enableView
import app.extensions.setClickablePart
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import app.format.ViewClickSubscriber
import app.payment2.PaymentViewModel
import app.charge2.CreditResultStepFragment as BaseSmsFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit

class ChargeCreditCardCompleteFragment : BaseSmsFragment() {

    /**
     * The view model is scoped to the activity, so any other user of that activity's scope sees
     * the same instance; the JVM name keeps the property getter from clashing with getViewModel
     * below.
     */
    @get:JvmName("sharedViewModel") private val viewModel: PaymentViewModel by activityViewModel()

    companion object {
        val initialValue = 0
    }

    override fun setupViews() {
        // When isLoaded is null no view is changed, so the layout's defaults stay.
        viewModel.isLoaded?.let {
            val binding = binding as ChargeCreditCardCompleteBinding
            if (it) {
                binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_reset_password_success))
                binding.tvStatus.text = getString(R.string.text_register_credit_card_success)

                val here = resources.getString(R.string.text_here)
                setClickablePart(binding.tvStatus, ContextCompat.getColor(requireContext(), R.color.colorPrimary), here) {
                    // The status text is disabled before launching so repeated taps can't open
                    // several web pages; onResume enables it again when the user comes back.
                    binding.tvStatus.setViewEnabled(false)
                    val bundle = Bundle()
                    bundle.putString("extra-url", getString(R.string.text_url_charge_credit_success_url))
                    bundle.putString("extra-title", getString(R.string.text_url_charge_credit_success_title))
                    startActivityFromFragment(WebViewActivity::class, bundle)
                }
            }
            else {
                // Only the failure branch replaces the header text; on success the layout's header
                // stays as it is.
                binding.tvChargeHeaderComplete.text = getString(R.string.text_charge_complete_fail)
                binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_charge_gift_code_fail))
                binding.tvStatus.text = getString(R.string.text_register_credit_card_fail)

                val here = resources.getString(R.string.text_here)
                setClickablePart(binding.tvStatus, ContextCompat.getColor(requireContext(), R.color.colorPrimary), here) {
                    binding.tvStatus.setViewEnabled(false)
                    val bundle = Bundle()
                    bundle.putString("extra-url", getString(R.string.text_url_charge_credit_fail_url))
                    bundle.putString("extra-title", getString(R.string.text_url_charge_credit_fail_title))
                    startActivityFromFragment(WebViewActivity::class, bundle)
                }
            }
        }
    }

    override fun observeData() {}

    override fun loadData() {
        launchJob {
            val viewClick = (binding as ChargeCreditCardCompleteBinding).btnConfirm.viewClick
            // throttleFirst passes the first tap and drops any others within the next 1000 ms, so
            // a double tap calls finish only once.
            Observable.create(ViewClickSubscriber(viewClick))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    activity?.finish()
                }
        }
    }

    override fun getViewModel(): PaymentViewModel = viewModel

    override fun onResume() {
        super.onResume()
        val binding = binding as ChargeCreditCardCompleteBinding
        binding.tvStatus.enableView()
        viewModel.isLoaded?.let {
            if (it){
                // This runs on every resume, not just the first, so coming back from the web page
                // posts the same message again.
                viewModel.postErrorResult(3, getString(R.string.text_charge_successful))
            }
            else{
                viewModel.postErrorResult(3, getString(R.string.text_charge_failed))
            }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater): ViewBinding =
        ChargeCreditCardCompleteBinding.inflate(inflater)

}

/*
 * Shows the outcome of a Bratenex charge application. A navigation argument selects the success or
 * failure text and icon, and the close button ends the flow through BratenexChargeVM. The title is
 * written into that activity-scoped view model rather than into the fragment's own views.
 */
package jp.velmero.feature.charge.bratenex.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bratenex.BratenexStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.MiraibaraiChargeApplicationCompletedBinding
import jp.velmero.R
import app.bratenex.BratenexChargeApplicationCompletedFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.charge.bratenex.BratenexChargeVM

class BratenexChargeApplicationCompletedFragment : BaseSmsFragment() {
    /**
     * Scoped to the activity, so this is the same instance that other fragments get through
     * activityViewModel.
     */
    private val viewModel: BratenexChargeVM by activityViewModel()
    private val args by navArgs<BratenexChargeApplicationCompletedFragmentArgs>()
    override val binding: MiraibaraiChargeApplicationCompletedBinding get() = super.binding as MiraibaraiChargeApplicationCompletedBinding
    override fun createBinding(inflater: LayoutInflater): MiraibaraiChargeApplicationCompletedBinding {
        return MiraibaraiChargeApplicationCompletedBinding.inflate(inflater)
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun setupViews() {
        // Each branch sets visibility explicitly: success hides both description lines, while
        // failure shows them and fills in the NG texts.
        if (args.isSucceeded) {
            binding.messageTextView.setText(R.string.text_bratenex_application_completed_title_ok)
            binding.imageView.setImageResource(R.drawable.ic_bratenex_review_ok)
            binding.descriptionTextView.visibility = View.GONE
            binding.descriptionSubTextView.visibility = View.GONE
        } else {
            binding.messageTextView.setText(R.string.text_bratenex_application_completed_title_ng)
            binding.imageView.setImageResource(R.drawable.ic_bratenex_review_ng)
            binding.descriptionTextView.visibility = View.VISIBLE
            binding.descriptionSubTextView.visibility = View.VISIBLE
            binding.descriptionTextView.setText(R.string.text_bratenex_application_completed_message_ng)
            binding.descriptionSubTextView.setText(R.string.text_bratenex_application_completed_sub_message_ng)
        }
        viewModel.toolbarTitle.value =
            getString(R.string.fragment_label_bratenex_charge_completion)
    }

    override fun observeData() {

    }

    override fun loadData() {
        binding.btnClose.viewClick.setOnClickListener(object : View.OnClickListener {
            // Starts at 0, so the first click always passes the check, because the current epoch
            // time in milliseconds is far above 300.
            var lastClickTime = 0L

            // Ignores clicks within 300 ms of the previous accepted one
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Only accepted clicks move lastClickTime. After an accepted click at 1000, a
                // click at 1200 (a gap of 200) is dropped and a click at 1350 (a gap of 350) is
                // accepted.
                if (currentTimeMillis - lastClickTime > 300L) {
                    viewModel.finishBratenex()
                    lastClickTime = currentTimeMillis
                }
            }
        })
    }
}

/*
 * Shows a pending PayEasy deposit from the activity-scoped view model: the amount, the fee, their
 * sum, the payment term and three identifiers. From here the user can continue or cancel. Continue
 * asks the view model to move to the web view step. Cancel opens a yes/no dialog, and a yes
 * launches a cancel action for the deposit's order id. When the view model signals that the charge
 * is completed, the fragment triggers the activity's back handling.
 */
package app.charge.payment

import android.view.LayoutInflater
import android.view.View
import app.binding.DetailFormBinding
import app.dialog.ConfirmDialogFragment
import app.event.EventObserver
import app.format.ImageUtils.formatNumber
import app.sms2.BaseSmsFragment
import charge.payeasy.CancelDepositAction
import charge.payeasy.ChargePayeasyViewModel
import databinding.PayEasyConfirmBinding
import jp.velmero.R
import navigation.flow.ChargeStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.util.CardEncryptor

class PayEasyConfirmFragment : BaseSmsFragment<PayEasyConfirmBinding, ChargePayeasyViewModel>() {

    override val viewModel: ChargePayeasyViewModel by activityViewModel()

    override fun createBinding(inflater: LayoutInflater) = PayEasyConfirmBinding.inflate(inflater)
    /**
     * The `!!` throws if `binding` is null, so read this only while the fragment's views exist.
     */
    val chargeViewBinding: DetailFormBinding get() = (binding!! as PayEasyConfirmBinding).transactionView.viewBinding
    override fun setupViews() {
        chargeViewBinding.footerValue.setText(R.string.title_charge_payeasy_atm)
        chargeViewBinding.icon.setImageResource(R.drawable.ic_top_bank)
        val payEasyDeposit = viewModel.payEasyDeposit
        // A missing deposit shows zeros instead of failing. With an amount of 10000 and a fee of
        // 220, the title shows the total 10220.
        val balance = payEasyDeposit?.amount ?: 0L
        val fee = payEasyDeposit?.fee ?: 0L
        chargeViewBinding.labelText.setText(getString(R.string.text_format_param_balance, formatNumber(balance)))
        chargeViewBinding.hintText.setText(getString(R.string.text_format_param_balance, formatNumber(fee)))
        chargeViewBinding.titleText.setText(getString(R.string.text_format_param_balance, formatNumber(balance + fee)))
        // Turns a timestamp with seconds into a slash-separated form without seconds. A null term
        // is passed on as an empty string.
        val paymentTerm  = CardEncryptor.convertDateFormat(payEasyDeposit?.paymentTerm?:"", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm")
        chargeViewBinding.noteText.setText(getString(R.string.text_string_format_date, paymentTerm))
        chargeViewBinding.footerText.setText(payEasyDeposit?.customerId)
        chargeViewBinding.detailText.setText(payEasyDeposit?.confNo)
        chargeViewBinding.valueText.setText(payEasyDeposit?.bkCode)

        chargeViewBinding.footerLabel.setOnClickListener(object : View.OnClickListener {
            // This field lives in the anonymous listener, so each button keeps its own tap
            // timestamp. Starting at 0, the first tap always passes the check.
            var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated taps within 300 ms
                if (currentTimeMillis - lastClickTime > 300L) {
                    showOptionsDialog(
                        getString(R.string.text_title_cancel_deposit),
                        getString(R.string.text_msg_cancel_deposit),
                        getString(R.string.action_yes_jp),
                        getString(R.string.action_no_jp),
                        CancelDepositCallback(this@PayEasyConfirmFragment),
                    )
                    // Only accepted taps move the timestamp, so rejected taps don't lengthen the
                    // quiet period. With taps at 0, 200 and 400 ms, the first and third are
                    // accepted.
                    lastClickTime = currentTimeMillis
                }
            }
        })
    }

    override fun observeData() {
        // Completion leaves this screen through the activity's back handling rather than through a
        // navigation step.
        viewModel.chargeCompleted.observe(viewLifecycleOwner, EventObserver {
            activity?.onBackPressed()
        })
    }
    override fun loadData() {
        chargeViewBinding.submitButton.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated taps within 300 ms
                if (currentTimeMillis - lastClickTime > 300L) {
                    // Continuing hands control to the view model's web view step; this fragment
                    // does no further work here.
                    viewModel.navigate(ChargeStep.WEB_VIEW)
                    lastClickTime = currentTimeMillis
                }
            }
        })
    }

    /**
     * Keeps a fragment reference and reads the view model only when the user answers, not when the
     * dialog is built.
     */
    class CancelDepositCallback(val fragment: PayEasyConfirmFragment) : ConfirmDialogFragment.ConfirmListener {
        override fun onPositive() {
            val viewModel = fragment.viewModel
            // If there is no deposit or no order id, a yes answer does nothing.
            viewModel.payEasyDeposit?.orderId?.let { orderId ->
                viewModel.launchJob(CancelDepositAction(viewModel, orderId))
            }
        }
        /**
         * A no answer launches nothing.
         */
        override fun onNegative() {

        }
    }
}

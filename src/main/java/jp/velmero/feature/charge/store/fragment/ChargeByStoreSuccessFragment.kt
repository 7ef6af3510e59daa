/*
 * Shows the result of a convenience-store charge request, filling a transaction detail form from
 * the combini and combiniDeposit held in the activity-scoped ChargeStoreViewModel. setupViews
 * writes the store title, icon, amounts, payment term and receipt numbers, and wires the cancel
 * button. loadData wires the how-to-charge button, which opens the receipt page in
 * WebViewActivity. Cancelling goes from a confirm dialog through CancelDepositAction to
 * cancelDepositData, and observeData then returns the user to the previous screen.
 */
package jp.velmero.feature.charge.store.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.i1_2
import androidx.viewbinding.ViewBinding
import app.charge.store.StoreSuccessStepFragment as BaseSmsFragment
import app.charge.store.CancelDepositAction
import app.charge.store.ChargeStoreViewModel
import app.binding.DetailFormBinding
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogLauncher
import app.event.EventObserver
import extensions.hideView
import extensions.startActivityFromFragment
import app.format.ImageUtils
import jp.velmero.R
import jp.velmero.core.widget.transaction.TransactionView
import jp.velmero.library.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.models.card.ConvenienceStore
import storebinding.FragmentChargeStoreSuccessBinding

class ChargeByStoreSuccessFragment : BaseSmsFragment() {

    /**
     * Koin scopes this to the host activity, so fragments of the same activity that ask for it
     * share one instance, including the store choice made on an earlier screen.
     */
    override val viewModel: ChargeStoreViewModel by activityViewModel()

    /**
     * Unwraps the base class binding on every access, so it throws if binding is null; use it only
     * while the view exists. The cast holds only because inflateViewBinding returns this binding
     * type.
     */
    val chargeViewBinding: DetailFormBinding get() = (binding!! as FragmentChargeStoreSuccessBinding).transactionView.viewBinding

    override fun setupViews() {
        // Only a Family Mart id gets its own instructions label, so a null combini falls to the
        // generic text.
        if (viewModel.combini?.combiniId == ConvenienceStore.FAMILY_MART.value) {
            chargeViewBinding.tvHowToCharge.setText(R.string.button_check_charging_family_mart_method)
        } else {
            chargeViewBinding.tvHowToCharge.setText(R.string.button_check_charging_method)
        }
        // An unknown or null id falls back to Family Mart, so that case shows Family Mart's title
        // and icon even though the label above took the generic branch.
        val titleRes = ConvenienceStore.convert(viewModel.combini?.combiniId)
            ?: ConvenienceStore.FAMILY_MART
        chargeViewBinding.footerValue.setText(titleRes.titleRes)
        chargeViewBinding.icon.setImageResource(titleRes.iconRes)

        // Missing deposit data shows as zero. For example, an amount of 5000 and a fee of 220 show
        // as 5000, 220 and a total of 5220 in the three fields below, all through the same balance
        // format.
        val pay = viewModel.combiniDeposit?.amount ?: 0L
        val fee = viewModel.combiniDeposit?.fee ?: 0L

        chargeViewBinding.labelText.text = getString(
            R.string.text_format_param_balance,
            ImageUtils.formatCurrency(pay)
        )
        chargeViewBinding.hintText.text = getString(
            R.string.text_format_param_balance,
            ImageUtils.formatCurrency(fee)
        )
        chargeViewBinding.titleText.text = getString(
            R.string.text_format_param_balance,
            ImageUtils.formatCurrency(pay+fee)
        )
        val paymentTerm = viewModel.combiniDeposit?.paymentTerm
        chargeViewBinding.noteText.text = getString(
            R.string.text_string_format_date,
            paymentTerm
        )
        chargeViewBinding.footerText.text = viewModel.combiniDeposit?.receiptNo
        chargeViewBinding.detailText.text = viewModel.combiniDeposit?.confNo
        hideView(chargeViewBinding.mTvStorageHeader)
        hideView(chargeViewBinding.tvBkCode)
        hideView(chargeViewBinding.dividerBkCode)

        chargeViewBinding.tvRequestCancel.setOnClickListener(object : View.OnClickListener {
            // This is kept per listener and starts at zero, so the first tap always passes. It is
            // updated only when a dialog is actually opened, so the 300 ms window counts from the
            // last accepted tap.
            var lastClickTime = 0L

            override fun onClick(v: View) {
                // Debounce clicks within 300 ms
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 300) {
                    DialogLauncher.DialogDefaults.optionsDefaults(
                        this@ChargeByStoreSuccessFragment,
                        title = getString(R.string.text_title_cancel_deposit),
                        msg = getString(R.string.text_msg_cancel_deposit),
                        okStr = getString(R.string.action_yes_jp),
                        cancelStr = getString(R.string.action_no_jp),
                        listener = object : ConfirmDialogFragment.ConfirmListener {
                            override fun onPositive() {
                                // The cancel action runs only when both the deposit and its
                                // orderId are present; otherwise confirming does nothing.
                                viewModel.combiniDeposit?.let { combiniDeposit ->
                                    combiniDeposit.orderId?.let {
                                        viewModel.execute(CancelDepositAction(viewModel, it))
                                    }
                                }
                            }

                            // Declining leaves the deposit untouched.
                            override fun onNegative() {

                            }

                        }
                    )
                    lastClickTime = currentTime
                }
            }
        })
    }

    override fun observeData() {
        // Every cancel result sends the user back, because the lambda ignores the event's content.
        viewModel.cancelDepositData.observe(viewLifecycleOwner, EventObserver {
            activity?.onBackPressed()
        })
    }

    override fun loadData() {
        chargeViewBinding.tvHowToCharge.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                // Debounce clicks within 300 ms
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 300) {
                    // With no receipt URL, an empty string is still passed under the extra-url
                    // key, so the web view opens anyway.
                    val url = viewModel.combiniDeposit?.receiptUrl ?: ""

                    val bundle = Bundle().apply { putString("extra-url", url) }
                    startActivityFromFragment(
                        this@ChargeByStoreSuccessFragment,
                        WebViewActivity::class,
                        bundle
                    )
                    lastClickTime = currentTime
                }
            }
        })
    }

    override fun inflateViewBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_charge_store_success, null, false)
        // id follows the view currently being checked, so the exception names the first required
        // view that was not found: transactionView first, then tvDescription.
        var id = R.id.transactionView
        val transactionView = i1_2.l<TransactionView>(view, R.id.transactionView)
        if (transactionView != null) {
            id = R.id.tvDescription
            if (i1_2.l<AppCompatTextView>(view, R.id.tvDescription) != null) {
                // tvDescription must exist but is not kept in the binding. The layout root must be
                // a ScrollView for this cast to succeed.
                return FragmentChargeStoreSuccessBinding(view as ScrollView, transactionView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

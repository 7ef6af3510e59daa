/*
 * Shows a list of payment history records with dividers, and shows empty-state labels when that
 * list is empty. Setup starts a fetch on a fragment-scoped view model, and that model's loading
 * and error signals are copied into a view model shared with the activity. Its payments flow is
 * collected while the view is at least STARTED, and each emission goes to a ListAdapter. Each row
 * shows a store icon, a date, yen amounts and an optional delinquency charge.
 */
package jp.velmero.feature.charge.bratenex.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bratenex.BratenexBindingFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.FragmentMiraibaraiPaymentHistoryBinding
import databinding.ViewMiraibaraiPaymentHistoryItemBinding
import extensions.formatYen
import extensions.getItemContext
import extensions.orZero
import extensions.setViewVisible
import jp.velmero.R
import jp.velmero.core.data.models.responses.bratenex.PaymentHistoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.models.card.ConvenienceStore
import app.format.NotifyObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.charge.bratenex.PaymentViewModel as BratenexPaymentVM
import app.charge.bratenex.PaymentHistoryVM

class BratenexPaymentHistoryFragment : BaseSmsFragment<FragmentMiraibaraiPaymentHistoryBinding>() {

    // Shared with the hosting activity
    private val viewModel: BratenexPaymentVM by viewModel(ownerProducer = { requireActivity() })
    /**
     * Created without an owner producer, so this view model belongs to this fragment rather than
     * the activity.
     */
    private val historyModel: PaymentHistoryVM by viewModel()

    private val adapter = PaymentHistoryAdapter()

    override val viewModelInterface: BaseViewModel?
        get() = viewModel

    override fun setupViews() {
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager(context).orientation
            ).apply {
                val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.divider)
                // If the drawable cannot be resolved, the decoration keeps its theme default
                // divider.
                drawable?.let {
                    setDrawable(it)
                }
            }
        )
        // The fetch runs on the IO dispatcher in the view model's scope, so destroying the
        // fragment's view does not cancel it.
        historyModel.viewModelScope.launch(Dispatchers.IO) {
            historyModel.fetchPaymentHistory()
        }
    }

    override fun observeData() {
        // Copying into the shared model lets the activity-level loading and error handling react
        // to this screen's fetch.
        historyModel.loading.observe(viewLifecycleOwner, NotifyObserver {
            viewModel.loading.value = it
        })
        historyModel.apiErrors.observe(viewLifecycleOwner, NotifyObserver {
            viewModel.apiErrors.value = it
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the flow each
            // time it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                historyModel.payments.collect { value ->
                    val isEmpty = value?.isEmpty() ?: false
                    // A null list counts as not empty, so the labels stay hidden while
                    // submitList(null) clears the rows.
                    viewBinding.emptyTitleLabel.setViewVisible(isEmpty)
                    viewBinding.emptyMessageLabel.setViewVisible(isEmpty)
                    adapter.submitList(value)
                }
            }
        }
    }

    /**
     * Data loading is started from setupViews instead.
     */
    override fun loadData() {}

    override fun createViewBinding(inflater: LayoutInflater): FragmentMiraibaraiPaymentHistoryBinding {
        return FragmentMiraibaraiPaymentHistoryBinding.inflate(inflater)
    }

    class PaymentHistoryAdapter : ListAdapter<PaymentHistoryModel, ItemViewHolder>(ItemDiffCallback) {
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = getItem(position)
            val store = ConvenienceStore.fromValue(item.convenience)
            holder.binding.apply {
                // An unrecognised store value yields null, and the icon is then cleared so a
                // recycled row keeps no earlier icon.
                store?.let {
                    ivTypeCharge.setImageResource(it.iconRes)
                } ?: ivTypeCharge.setImageDrawable(null)
                dateTextView.text = item.payment_date
                chargeAmountTextView.text = holder.getItemContext().getString(R.string.fragment_label_bratenex_payment_history_amount, item.total_deposit_amount.orZero().formatYen())
                feeTextView.text = holder.getItemContext().getString(R.string.fragment_label_bratenex_payment_history_fee, item.total_fee.orZero().formatYen())
                // A null charge becomes 0 and hides the line; for example 500 shows the formatted
                // charge text.
                val lateCharge = item.total_delinquency_charge.orZero()
                delinquencyChargeTextView.apply {
                    // The text is cleared as well as hidden so a recycled row never carries over
                    // stale text.
                    text = if (lateCharge == 0L) null else context.getString(R.string.fragment_label_bratenex_payment_history_delinquency_charge, lateCharge.formatYen())
                    setViewVisible(lateCharge != 0L)
                }
                amountTextView.text = item.total_amount.orZero().formatYen()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                ViewMiraibaraiPaymentHistoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * The binding is exposed so onBindViewHolder can set row views directly.
     */
    class ItemViewHolder(val binding: ViewMiraibaraiPaymentHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    object ItemDiffCallback : DiffUtil.ItemCallback<PaymentHistoryModel>() {
        /**
         * Identity uses full equality, so any changed field makes DiffUtil treat the row as
         * removed and inserted rather than updated.
         */
        override fun areItemsTheSame(oldItem: PaymentHistoryModel, newItem: PaymentHistoryModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: PaymentHistoryModel, newItem: PaymentHistoryModel): Boolean {
            return oldItem == newItem
        }

    }
}

/*
 * Shows a payment list screen: a RecyclerView of payment items followed by one fixed footer row.
 * The list comes from a fragment-scoped BratenexPaymentListViewModel, while loading, API errors,
 * cancel events and finish events go through an activity-scoped PaymentViewModel shared with other
 * screens. setupViews attaches the adapter and requests the data. observeData then collects the
 * list and the navigation payloads only while the view is at least STARTED. Row taps reach the
 * fragment through ItemActionListener, which turns them into view-model selections or a cancel
 * dialog, and the flows that follow drive navigation to the confirmation, information or history
 * screens.
 */
package jp.velmero.feature.charge.bratenex.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sms2.BaseSmsFragment
import databinding.ChargeRowBinding
import app.databinding.ConstraintRootBinding
import app.databinding.RecyclerListBinding
import app.dialog.DialogDefaults
import extensions.hideView
import extensions.setViewVisible
import extensions.showView
import jp.velmero.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.charge.bratenex.BratenexPaymentListItem
import app.charge.bratenex.BratenexPaymentListViewModel
import app.charge.bratenex.PaymentViewModel
import app.format.NotifyObserver
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.bratenex.ActionPaymentListToPaymentConfirmation
import app.bratenex.ActionPaymentListToPaymentInformation
import app.bratenex.PaymentListItemDecoration
import app.bratenex.PaymentListRetryCallback
import app.bratenex.PaymentListScrollTask as CameraErrorOrListTask
import app.ui.paymentlist.PaymentListItemView

class BratenexPaymentListFragment : BaseSmsFragment<RecyclerListBinding, PaymentViewModel>() {

    /**
     * Scoped to the activity, so the same instance is shared with other screens of the flow; the
     * base class reaches it through the viewModel override below.
     */
    private val chargeViewModel: PaymentViewModel by activityViewModel()
    override val viewModel: PaymentViewModel
        get() = chargeViewModel

    /**
     * Fragment-scoped: it is recreated with this fragment and holds the list data and the
     * selection payloads.
     */
    private val paymentViewModel: BratenexPaymentListViewModel by viewModel()

    /**
     * Created with the fragment rather than with its view, so it outlives each view, which is why
     * onDestroyView detaches it. Selections pass the item's sourceListIndex, not the adapter
     * position.
     */
    val adapter = PaymentListAdapter(object : PaymentListAdapter.ItemActionListener {
        override fun onApplyClicked(item: BratenexPaymentListItem) {
            paymentViewModel.selectDeposit(item.sourceListIndex)
        }

        override fun onCancelClicked(item: BratenexPaymentListItem) {
            // Without a paymentId the tap does nothing; otherwise a confirmation dialog opens and
            // its result goes to PaymentListRetryCallback with the id widened to Long.
            item.paymentId?.let { paymentId ->
                DialogDefaults.optionsDefaults(
                    fragment = this@BratenexPaymentListFragment,
                    title = resources.getString(R.string.alert_bratenex_cancel_application_title),
                    message = resources.getString(R.string.alert_bratenex_cancel_application_message),
                    positiveButtonLabel = resources.getString(R.string.alert_bratenex_cancel_application_pos_button),
                    negativeButtonLabel = resources.getString(R.string.alert_bratenex_cancel_application_neg_button),
                    onEvent = PaymentListRetryCallback(this@BratenexPaymentListFragment, paymentId.toLong())
                )
            }
        }

        override fun onBottomItemClicked() {
            // This only notifies the shared model; the move to the history screen happens where
            // finishEvents yields PAYMENT_HISTORY in observeData.
            viewModel.goToPaymentHistory()
        }

        override fun onShowPaymentClicked(item: BratenexPaymentListItem) {
            paymentViewModel.selectPayment(item.sourceListIndex)
        }
    })

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
        val dp16 = resources.getDimensionPixelSize(R.dimen.dp_16)
        val dp32 = resources.getDimensionPixelSize(R.dimen.dp_32)
        binding.recyclerView.addItemDecoration(
            PaymentListItemDecoration(this, dp16, dp32)
        )
        // Runs on every view creation, so coming back to this screen with a new view fetches the
        // list again.
        paymentViewModel.fetch_debtsPayments()
    }

    /**
     * Loading and error values from the list model are handed to k on the shared model's loading
     * and apiErrors, so this request goes through the screen-wide loading and error handling.
     */
    override fun observeData() {

        // Loading & errors centralizados
        paymentViewModel.loading.observe(viewLifecycleOwner, NotifyObserver { isLoading ->
            viewModel.loading.k(isLoading)
        })

        paymentViewModel.apiErrors.observe(viewLifecycleOwner, NotifyObserver { error ->
            viewModel.apiErrors.k(error)
        })

        // Coleta de itens da lista
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // starts a fresh collect when it returns, so a stopped view gets no list or navigation
            // updates.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The old size is read before submitList because currentList is replaced only once
                // the diff is committed; the commit callback then receives both the previous count
                // and the new items.
                paymentViewModel.paymentListItems.collect { items ->
                    adapter.submitList(
                        items,
                        CameraErrorOrListTask(adapter.currentList.size, items, this@BratenexPaymentListFragment)
                    )
                }
            }
        }

        // Navegação: apply
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null values are filtered out, so only a non-null payload triggers navigation to
                // the confirmation screen.
                paymentViewModel.repaymentsFlow.filterNotNull().collect { payload ->
                    NavHostFragment.findNavController(this@BratenexPaymentListFragment).navigate(
                        ActionPaymentListToPaymentConfirmation(payload)
                    )
                }
            }
        }

        // Navegação: show payment
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentViewModel.paymentsFlow.filterNotNull().collect { payload ->
                    NavHostFragment.findNavController(this@BratenexPaymentListFragment).navigate(
                        ActionPaymentListToPaymentInformation(payload)
                    )
                }
            }
        }

        // Atualização da lista
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each cancel event from the shared model triggers a full refetch of the list.
                viewModel.cancelEvents.collect {
                    paymentViewModel.fetch_debtsPayments()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.finishEvents.collect { event ->
                    when (event) {
                        // Only PAYMENT_HISTORY is acted on by this screen; any other step is
                        // ignored.
                        PaymentViewModel.PaymentStep.PAYMENT_HISTORY -> {
                            NavHostFragment.findNavController(this@BratenexPaymentListFragment).navigate(
                                R.id.action_bratenexPaymentListFragment_to_bratenexPaymentHistoryFragment,
                                null,
                                null
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Shows currentList followed by one footer row, which is present even when the list is empty.
     */
    class PaymentListAdapter(
        private val listener: ItemActionListener
    ) : ListAdapter<BratenexPaymentListItem, RecyclerView.ViewHolder>(PaymentItemDiffCallback) {

        interface ItemActionListener {
            fun onApplyClicked(item: BratenexPaymentListItem)
            fun onCancelClicked(item: BratenexPaymentListItem)
            fun onBottomItemClicked()
            fun onShowPaymentClicked(item: BratenexPaymentListItem)
        }

        // 1 = item de pagamento, 9 = item inferior após a lista
        override fun getItemViewType(position: Int): Int =
            if (position < currentList.size) 1
            else 9

        /**
         * Payment rows are a PaymentListItemView built in code. Every other type inflates the
         * constraint layout, with the footer text set once at creation because it does not depend
         * on the position.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> PaymentViewHolder(PaymentListItemView(parent.context, null))
                else -> {
                    BottomViewHolder(
                        ConstraintRootBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        ).apply {
                            textView.setText(R.string.text_bratenex_payment_list_bottom_item)
                        }
                    )
                }
            }
        }

        /**
         * One more than the list size, for the footer. With three items the count is 4: positions
         * 0 to 2 bind payments, and position 3 fails position < currentList.size and becomes the
         * footer.
         */
        override fun getItemCount(): Int {
            return currentList.size + 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is PaymentViewHolder -> {
                    // Here the position is always below currentList.size, since getItemViewType
                    // gives PaymentViewHolder only to those positions.
                    val item = currentList[position]
                    val paymentItemView = holder.paymentItemView
                    val viewBinding = paymentItemView.viewBinding

                    // Listeners are replaced on each bind and capture this item. Each has its own
                    // lastClickTime starting at 0, so the first tap always passes and later taps
                    // within 300 ms of the last accepted one are dropped. For example, taps at t
                    // and t+200 fire once, and a tap at t+350 fires again. Rebinding resets this
                    // window.
                    viewBinding.applyButton.setOnClickListener(object : View.OnClickListener {
                        private var lastClickTime: Long = 0
                        override fun onClick(view: View) {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - lastClickTime > 300) {
                                listener.onApplyClicked(item)
                                lastClickTime = currentTime
                            }
                        }
                    })

                    viewBinding.showPaymentButton.setOnClickListener(object : View.OnClickListener {
                        private var lastClickTime: Long = 0
                        override fun onClick(view: View) {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - lastClickTime > 300) {
                                listener.onShowPaymentClicked(item)
                                lastClickTime = currentTime
                            }
                        }
                    })

                    viewBinding.cancelButton.setOnClickListener(object : View.OnClickListener {
                        private var lastClickTime: Long = 0
                        override fun onClick(view: View) {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - lastClickTime > 300) {
                                listener.onCancelClicked(item)
                                lastClickTime = currentTime
                            }
                        }
                    })

                    // Ícone do serviço
                    viewBinding.serviceIcon.setImageResource(
                        item.combiniType?.iconRes ?: R.drawable.ic_bratenex_service_desc_1
                    )

                    // isApplied switches between two layouts of the same row. Applied items show
                    // the expiry label, the cancel button, the payment method and the show-payment
                    // button. Other items show the due-date label and the apply button.
                    val isApplied = item.isApplied

                    viewBinding.dueTitle.setText(
                        if (isApplied) {
                            R.string.label_application_expiry
                        } else {
                            R.string.label_due_date
                        }
                    )

                    viewBinding.dueDate.text = item.dueDate
                    viewBinding.totalAmount.text = item.totalAmount

                    setViewVisible(viewBinding.cancelButton, isApplied)

                    // A recycled holder still holds the previous item's charge rows, so they are
                    // removed before the new ones are added.
                    viewBinding.chargeListContainer.removeAllViews()

                    val charges = item.chargeList

                    if (charges != null) {
                        val inflater = LayoutInflater.from(paymentItemView.context)
                        // Each row first gets the dashed divider and no bottom divider; the last
                        // row is then switched. With three charges, rows one and two end dashed
                        // and row three ends with the full divider. All rows are built before any
                        // is added to the container.
                        val rowBindings = charges.map { (date, amount) ->
                            val rowView = inflater.inflate(R.layout.view_bratenex_payment_list_item_charge_row, null, false)
                            ChargeRowBinding.bind(rowView).apply {
                                chargeDateTextView.text = date
                                chargeApplicationAmountTextView.text = amount
                                showView(dashDivider, true)
                                hideView(bottomDivider)
                            }
                        }
                        val lastRow = rowBindings.last()
                        hideView(lastRow.dashDivider) // Esconde o tracejado da última linha
                        showView(lastRow.bottomDivider, true) // Garante que o divisor cheio da última linha esteja visível
                        rowBindings.forEach { row ->
                            viewBinding.chargeListContainer.addView(row.root)
                        }
                    }

                    val delinquencyCharge = item.delinquencyCharge
                    val hasDelinquency = delinquencyCharge != null

                    // Labels verstecken/anzeigen
                    setViewVisible(viewBinding.delinquencyChargeTitleTextView, hasDelinquency)
                    setViewVisible(viewBinding.delinquencyChargeTextView, hasDelinquency)
                    setViewVisible(viewBinding.divider3, hasDelinquency)

                    // Text is set only when a value is present; otherwise the three views are
                    // hidden, so stale text from a recycled row stays out of sight.
                    if (delinquencyCharge != null) {
                        viewBinding.delinquencyChargeTextView.text = delinquencyCharge
                    }

                    setViewVisible(viewBinding.paymentMethodTitleTextView, isApplied)
                    setViewVisible(viewBinding.paymentMethodTextView, isApplied)
                    setViewVisible(viewBinding.divider4, isApplied)

                    // Cleared when there is no combiniType, so a recycled view does not keep the
                    // previous item's method name.
                    item.combiniType?.let { viewBinding.paymentMethodTextView.setText(it.titleRes) }
                        ?: run { viewBinding.paymentMethodTextView.text = "" }

                    showView(viewBinding.applyButton, !isApplied)
                    showView(viewBinding.showPaymentButton, isApplied)
                }

                is BottomViewHolder -> {
                    // Applies the same 300 ms tap filter as the payment buttons, here on the whole
                    // footer row.
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        private var lastClickTime: Long = 0
                        override fun onClick(v: View) {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - lastClickTime > 300) {
                                listener.onBottomItemClicked()
                                lastClickTime = currentTime
                            }
                        }
                    })

                }
            }
        }

        class PaymentViewHolder(val paymentItemView: PaymentListItemView) :
            RecyclerView.ViewHolder(paymentItemView)

        // ViewHolder do item inferior
        class BottomViewHolder(binding: ConstraintRootBinding) :
            RecyclerView.ViewHolder(binding.root)

        /**
         * Both checks use full equality, so an item whose fields change counts as a different item
         * and is removed and inserted rather than updated in place.
         */
        object PaymentItemDiffCallback : DiffUtil.ItemCallback<BratenexPaymentListItem>() {

            override fun areItemsTheSame(
                oldItem: BratenexPaymentListItem, newItem: BratenexPaymentListItem
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: BratenexPaymentListItem, newItem: BratenexPaymentListItem
            ) = oldItem == newItem
        }
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view; detaching it before super lets
        // the destroyed RecyclerView and its holders be released.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun loadData() {
    }

    override fun createBinding(inflater: LayoutInflater): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater)
    }
}

/*
 * Shows one month's transaction history in a list, with a filter card that slides into view for
 * picking a year and month. setupViews sets the selected year and month from
 * viewModel.parseServerTime(), builds twelve month entries and wires the listeners. observeData
 * turns each history result into toolbar and card totals and a DiffUtil update of the list.
 * Reloads go through loadTransactionsForSelectedMonth, which writes the view model's currentDate,
 * and the currentDate observer then launches the load job. The broadcast receiver and the adapter
 * observer are registered in onResume and removed in onPause, and calendar is reset from server
 * time on every resume.
 */
package app.history

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.card.ui.ClickDispatcher
import app.databinding2.HistoryBinding
import app.databinding2.HistoryFilterBinding
import app.dialog.Function1Adapter
import app.dialog.RxFunctionAdapter
import app.extensions.enableView
import app.extensions.hideView
import app.extensions.setClickablePart
import app.extensions.setVisible
import app.format.ViewClickSubscriber
import app.format.ImageUtils.formatNumber
import app.home.HomeViewModel
import app.home.LoadConstantConfigCallable
import app.home.LoadHistoryCallable
import app.home.UserSubscribeAction
import app.listeners.SwitchClickListener
import app.models.card.ToggleState
import app.sms2.BaseSmsFragment
import app.tasks2.CallbackDispatcher
import app.ui.months.MonthAdapter
import app.utils.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.data.models.HistoryTransactionModel
import jp.velmero.core.data.models.HistoryTransactionModelDiffCallBack
import jp.velmero.core.data.models.MonthModel
import jp.velmero.core.widget.toolbar.MainHistoryTransactionToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.datastore.preferences.protobuf.i1_2

class HistoryFragment : BaseSmsFragment<HistoryBinding, HomeViewModel>() {

    companion object {
        /**
         * Zero doubles as the unset marker: the tab receiver treats a selectedYear or
         * selectedMonth of 0 as no selection yet, and 0 is also the fallback tab position.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Shared reference date for the month builders and the current-year checks; its time is
     * replaced by viewModel.parseServerTime() in setupViews and again on every onResume.
     */
    val calendar: Calendar = Calendar.getInstance(Locale.JAPAN)

    override fun createBinding(inflater: LayoutInflater): HistoryBinding {
        // Reports the id of a view that is missing from the inflated layout
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Inflated with no parent and not attached, so the returned root becomes the binding's
        // root view as it is.
        val view = inflater.inflate(R.layout.fragment_history, null, false)
        // Every id is checked, even when the result is not kept, so a layout missing any expected
        // view fails here at creation with its resource name instead of later at first use.
        val filterView = i1_2.l(view, R.id.cvFilterHistory) as View?
            ?: missingView(view, R.id.cvFilterHistory)
        i1_2.l(filterView, R.id.Line1) as View? ?: missingView(filterView, R.id.Line1)
        i1_2.l(filterView, R.id.Line2) as View? ?: missingView(filterView, R.id.Line2)
        i1_2.l(filterView, R.id.Line3) as View? ?: missingView(filterView, R.id.Line3)
        i1_2.l(filterView, R.id.Line4) as View? ?: missingView(filterView, R.id.Line4)
        i1_2.l(filterView, R.id.LnUtilization) as LinearLayoutCompat?
            ?: missingView(filterView, R.id.LnUtilization)
        val backgroundFake = i1_2.l(filterView, R.id.backgroundFake) as AppCompatImageView?
            ?: missingView(filterView, R.id.backgroundFake)
        val imgNextYear = i1_2.l(filterView, R.id.imgNextYear) as AppCompatImageView?
            ?: missingView(filterView, R.id.imgNextYear)
        val imgPreviousYear = i1_2.l(filterView, R.id.imgPreviousYear) as AppCompatImageView?
            ?: missingView(filterView, R.id.imgPreviousYear)
        // The filter root must itself be a RelativeLayout; any other type throws
        // ClassCastException here.
        val filterLayout = filterView as RelativeLayout
        val filterRecyclerView = i1_2.l(filterView, R.id.mHistoryFilterRecyclerView) as RecyclerView?
            ?: missingView(filterView, R.id.mHistoryFilterRecyclerView)
        i1_2.l(filterView, R.id.mLnCharge) as LinearLayoutCompat?
            ?: missingView(filterView, R.id.mLnCharge)
        i1_2.l(filterView, R.id.mLnMonthlyUsageLimit) as LinearLayoutCompat?
            ?: missingView(filterView, R.id.mLnMonthlyUsageLimit)
        i1_2.l(filterView, R.id.mLnTimeFilter) as LinearLayoutCompat?
            ?: missingView(filterView, R.id.mLnTimeFilter)
        i1_2.l(filterView, R.id.rlContent) as RelativeLayout?
            ?: missingView(filterView, R.id.rlContent)
        i1_2.l(filterView, R.id.tvHistoryFilterCharge) as AppCompatTextView?
            ?: missingView(filterView, R.id.tvHistoryFilterCharge)
        i1_2.l(filterView, R.id.tvHistoryFilterUtilization) as AppCompatTextView?
            ?: missingView(filterView, R.id.tvHistoryFilterUtilization)
        val tvMonthlyUsageLimit = i1_2.l(filterView, R.id.tvMonthlyUsageLimit) as AppCompatTextView?
            ?: missingView(filterView, R.id.tvMonthlyUsageLimit)
        val tvTotalChargeThisMonth = i1_2.l(filterView, R.id.tvTotalChargeThisMonth) as AppCompatTextView?
            ?: missingView(filterView, R.id.tvTotalChargeThisMonth)
        val tvTotalUsageThisMonth = i1_2.l(filterView, R.id.tvTotalUsageThisMonth) as AppCompatTextView?
            ?: missingView(filterView, R.id.tvTotalUsageThisMonth)
        val tvYear = i1_2.l(filterView, R.id.tvYear) as AppCompatTextView?
            ?: missingView(filterView, R.id.tvYear)
        // filterLayout is passed in two positions, so both of those binding fields refer to the
        // same root view.
        val filterBinding = HistoryFilterBinding(
            filterLayout, backgroundFake, imgNextYear, imgPreviousYear, filterLayout,
            filterRecyclerView, tvMonthlyUsageLimit, tvTotalChargeThisMonth, tvTotalUsageThisMonth, tvYear
        )
        val historyRecyclerView = i1_2.l(view, R.id.historyRecyclerView) as RecyclerView?
            ?: missingView(view, R.id.historyRecyclerView)
        val layoutEmpty = i1_2.l(view, R.id.layoutEmpty) as LinearLayout?
            ?: missingView(view, R.id.layoutEmpty)
        val refreshLayout = i1_2.l(view, R.id.refreshLayout) as SwipeRefreshLayout?
            ?: missingView(view, R.id.refreshLayout)
        val toolbarHistory = i1_2.l(view, R.id.toolbarHistory) as MainHistoryTransactionToolbar?
            ?: missingView(view, R.id.toolbarHistory)
        return HistoryBinding(
            view as RelativeLayout, filterBinding, historyRecyclerView, layoutEmpty, refreshLayout, toolbarHistory
        )
    }

    override val viewModel: HomeViewModel by viewModel()
    /**
     * Read-only alias for the binding supplied by the base class.
     */
    val viewBinding: HistoryBinding get() = binding

    var transactionAdapter: TransactionHistoryAdapter? = null

    /**
     * Target y for the filter card when toggleFilter takes its opening path; filterHeight,
     * negated, is the target y on the closing path.
     */
    var filterClosedOffset: Int = 0
    var monthAdapter: MonthAdapter? = null
    var filterHeight = DEFAULT_VALUE
    /**
     * Flipped at the end of every toggleFilter call, so it records which of the two animations ran
     * last.
     */
    var isFilterOpen = false
    /**
     * selectedMonth is 1-based (1 to 12 after setupViews), while selectedMonthIndex is the
     * matching 0-based index into monthModels; for example, month 3 is index 2.
     */
    var selectedMonth: Int = 0
    var selectedYear: Int = 0
    var selectedMonthIndex: Int = DEFAULT_VALUE
    /**
     * Year written into tvYear when the filter opens; markSelectedMonth highlights a month only
     * while the label still matches it.
     */
    var displayedYear: Int = 0
    var pendingSelection = 0

    val monthKeys = ArrayList<String>()
    /**
     * MonthAdapter is constructed with this list, and the builders clear it, refill it with twelve
     * entries, then call notifyDataSetChanged to redraw the grid.
     */
    val monthModels = ArrayList<MonthModel>()

    /**
     * The empty view follows whole-set change notifications and range insertions and removals.
     */
    val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // Shows layoutEmpty only when the adapter has no items and hides it otherwise; nothing
        // happens while transactionAdapter is null.
        override fun onChanged() {
            transactionAdapter?.let {
                binding.layoutEmpty.setVisible(it.itemCount == 0)
            }
        }

        // Insertions and removals reuse onChanged, so a DiffUtil removal that empties the list
        // still reveals the empty view.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }
    }

    val tabSelectedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Only the selected_tab action is handled, matching the filter registered in onResume;
            // a missing position extra reads as 0 and is ignored.
            if (Objects.equals(intent.action, "selected_tab")) {
                val position = intent.getIntExtra(
                    "extra-position-selected", DEFAULT_VALUE
                )
                // Acts only for position 1 while this fragment is visible; with a year and month
                // already set it reloads that month, otherwise it only calls parseServerTime.
                if (position == 1 && isVisible) {
                    if (selectedYear != DEFAULT_VALUE && selectedMonth != DEFAULT_VALUE) {
                        loadTransactionsForSelectedMonth()
                    } else {
                        viewModel.parseServerTime()
                    }
                }
            }
        }
    }

    override fun setupViews() {
        // calendar must hold the server time before the year and month are read below, since those
        // values seed every selection field.
        val initialDate = viewModel.parseServerTime()
        calendar.time = initialDate
        binding.toolbarHistory.apply {
            setImageRight(R.drawable.ic_history_filter)
            setToolBarOnClick(ToolbarActionListener(this@HistoryFragment))
        }

        // Stays null when the fragment has no context; each later use of the adapter goes through
        // a null-checked call.
        transactionAdapter = context?.let { TransactionHistoryAdapter(it, TransactionClickListener(this)) }
        binding.historyRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = transactionAdapter
        }

        binding.cvFilterHistory.tvMonthlyUsageLimit.setClickablePart(
            ContextCompat.getColor(requireContext(), R.color.K_8A173833_gray),
            resources.getString(R.string.text_history_filter_month_usage_limit),
            MonthlyLimitLinkLambda(this)
        )

        // The layout listener is added only while the tree observer is alive, because adding to a
        // dead ViewTreeObserver throws IllegalStateException.
        binding.cvFilterHistory.filterCard.apply {
            viewTreeObserver?.run {
                if (isAlive) {
                    addOnGlobalLayoutListener(HistoryHeaderLayoutListener(this@HistoryFragment))
                }
            }
        }

        // Calendar.MONTH is 0-based, hence the +1: MONTH 0 gives selectedMonth 1 and
        // selectedMonthIndex 0. displayedYear starts equal to the selected year.
        selectedYear = calendar.get(Calendar.YEAR)
        selectedMonth = calendar.get(Calendar.MONTH) +1
        displayedYear = selectedYear
        selectedMonthIndex = selectedMonth - 1

        // buildMonthsForCurrentYear runs before monthAdapter is assigned, so its
        // notifyDataSetChanged reaches a null adapter and only the list filling counts; the
        // adapter then starts with all twelve entries. Without a context, neither the list nor the
        // adapter is built.
        monthAdapter = context?.let {
            buildMonthsForCurrentYear()
            MonthAdapter(it, monthModels, MonthSelectListener(this))
        }
        binding.cvFilterHistory.mHistoryFilterRecyclerView.apply {
            // A one-column grid lays the months out in a single vertical column.
            layoutManager = GridLayoutManager(context, 1)
            adapter = monthAdapter
        }

        // Clicks on the year arrows and pull-to-refresh are handled by dispatcher objects, each
        // given this fragment.
        binding.cvFilterHistory.imgPreviousYear.setOnClickListener(SwitchClickListener(this, 8))
        binding.cvFilterHistory.imgNextYear.setOnClickListener(ClickDispatcher(this, 8))
        binding.refreshLayout.setOnRefreshListener(CallbackDispatcher(this, 9))
    }

    override fun observeData() {
        viewModel.apply {
            // Each result stops the refresh spinner, puts the withdrawal total in the toolbar
            // title and fills the card's charge and usage totals; a null amount shows as 0.
            historyResult.observe(this@HistoryFragment) { response ->
                binding.refreshLayout.isRefreshing = false
                binding.toolbarHistory.setTitleTooBar(String.format(
                    getString(R.string.text_format_total_amount_of_monthly_payment),
                    formatNumber(response.amountWithDraw ?: 0L)
                ))

                binding.cvFilterHistory.apply {
                    tvTotalChargeThisMonth.text = String.format(getString(R.string.text_format_param_balance),
                        formatNumber(response.amountCharge ?: 0L))
                    tvTotalUsageThisMonth.text = String.format(getString(R.string.text_format_param_balance),
                        formatNumber(response.amountWithDraw ?: 0L))
                }

                // The diff is computed right away against the adapter's current list. The list
                // swap and dispatchUpdatesTo are posted together on adapter.handler, so the data
                // and its change notifications reach the adapter in one step. A null tranList is
                // diffed against an empty list and leaves the adapter empty.
                transactionAdapter?.let { adapter ->
                    val oldList = adapter.dataList as MutableList<HistoryTransactionModel>
                    val newList = response.tranList?.toMutableList()
                    val result = DiffUtil.calculateDiff(
                        HistoryTransactionModelDiffCallBack(oldList, newList ?: ArrayList())
                    )
                    adapter.handler.post {
                        adapter.dataList.clear()
                        newList?.let { adapter.dataList.addAll(it) }
                        result.dispatchUpdatesTo(adapter)
                    }
                }
            }
            // A date that fails to format as yyyyMM drops the update, while a failed label format
            // only leaves the subtitle empty.
            currentDate.observe(this@HistoryFragment) { date ->
                val formattedDate = DateUtils.formatDate(date, "yyyyMM") ?: return@observe
                val monthLabel = DateUtils.formatDate(date, "yyyy年M月") ?: ""
                binding.toolbarHistory.setSubTitleToolBar(monthLabel)
                // Nothing launches while isLoading is null. When it is true, LoadHistoryCallable
                // runs; otherwise the flag is set to true first and UserSubscribeAction runs, so
                // later updates take the LoadHistoryCallable path unless the flag is cleared.
                isLoading.value?.let { loading ->
                    if (loading) {
                        launchJob(LoadHistoryCallable(this, formattedDate))
                    } else {
                        isLoading.value = true
                        launchJob(UserSubscribeAction(this, formattedDate))
                    }
                }
            }
            // Errors also stop the refresh spinner, so a failed pull-to-refresh does not keep
            // spinning.
            apiErrors.observe(this@HistoryFragment) { errors ->
                showApiError(errors)
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    override fun loadData() {
        // Year-label clicks pass through throttleFirst: the first click goes on and any others in
        // the next 1000 ms are dropped, and the handler then runs on the main thread.
        launchJob {
            val yearView = binding.cvFilterHistory.tvYear
            Observable.create(ViewClickSubscriber(yearView))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Function1Adapter(19, IndexedCollection(this))
                )
        }

        // The background view gets the same one-second throttle, so a double tap fires its handler
        // once.
        launchJob {
            val backgroundView = binding.cvFilterHistory.backgroundFake
            Observable.create(ViewClickSubscriber(backgroundView))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RxFunctionAdapter(26, FilterBackgroundListener(this))
                )
        }
    }

    fun markCurrentMonthEnabled() {
        // Needs monthModels to already hold an entry at selectedMonthIndex; an empty list throws
        // IndexOutOfBoundsException.
        val model = monthModels[selectedMonthIndex]
        // The month is set back to ENABLE only in the calendar's own year, and the model is passed
        // to the adapter as the change payload.
        if (selectedYear == calendar.get(Calendar.YEAR)) {
            model.monthType = ToggleState.ENABLE
            monthAdapter?.notifyItemChanged(selectedMonthIndex, model)
        }
    }

    fun addMonthModel(month: Int, state: ToggleState) {
        // Labels come from text_month_param with the month number as the argument. Entries are
        // appended, so callers clear the list first to keep exactly twelve.
        monthModels.add(
            MonthModel(getString(R.string.text_month_param, month.toString()), state)
        )
    }

    fun buildMonthsForCurrentYear() {
        // Clearing first keeps the list at twelve entries across rebuilds.
        monthModels.clear()

        val currentMonth = calendar.get(Calendar.MONTH) + 1
        for (m in 1..12) {
            // Months up to the calendar's current month are enabled and later ones disabled; with
            // the calendar in May, months 1 to 5 are ENABLE and 6 to 12 are DISABLE.
            val isEnabled = m in 1..currentMonth
            if (isEnabled) {
                addMonthModel(m, ToggleState.ENABLE)
            } else {
                addMonthModel(m, ToggleState.DISABLE)
            }
        }

        monthAdapter?.notifyDataSetChanged()
        // In the current year, the next-year arrow is reset to its default icon.
        binding.cvFilterHistory.imgNextYear.setImageResource(R.drawable.ic_next_default)
    }

    // Enables only the months of the shown year that fall inside the selectable history range
    fun buildMonthsForPreviousYear() {
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentYear = calendar.get(Calendar.YEAR)
        monthModels.clear()

        // Branches compare the calendar's year with selectedYear. Taken with the current-year
        // build, the enabled months always span fifteen months ending at the current one: in May,
        // the previous year enables 3 to 12 (10) and this year 1 to 5 (5); in January or February,
        // the whole previous year is enabled.
        when {
            currentYear == selectedYear -> {
                for (m in 1..12) {
                    val type = if (m in 1..currentMonth) ToggleState.ENABLE else ToggleState.DISABLE
                    addMonthModel(m, type)
                }
            }

            currentMonth > 2 && currentYear - selectedYear == 1 -> {
                for (m in 1..12) {
                    val type = if (m in (currentMonth - 2)..12) ToggleState.ENABLE else ToggleState.DISABLE
                    addMonthModel(m, type)
                }
            }

            currentMonth <= 2 && currentYear - selectedYear == 1 -> {
                for (m in 1..12) addMonthModel(m, ToggleState.ENABLE)
            }

            // Reached only in January or February, and each pass adds exactly one entry: February
            // enables only December, and January enables November and December.
            currentMonth <= 2 && currentYear - selectedYear == 2 -> {
                for (m in 1..12) {
                    if (currentMonth == 2) {
                        val type = if (m == 12) ToggleState.ENABLE else ToggleState.DISABLE
                        addMonthModel(m, type)
                    }
                    if (currentMonth == 1) {
                        val type = if (m == 11 || m == 12) ToggleState.ENABLE else ToggleState.DISABLE
                        addMonthModel(m, type)
                    }
                }
            }

            else -> {
                // Any other year, such as three or more years back or a year after the calendar's,
                // has every month disabled.
                for (m in 1..12) addMonthModel(m, ToggleState.DISABLE)
            }
        }

        monthAdapter?.notifyDataSetChanged()
    }

    fun markSelectedMonth() {
        // Compares the label text with displayedYear, so the highlight is applied only when the
        // filter shows the year last requested; otherwise the list stays as built.
        if (binding.cvFilterHistory.tvYear.text.toString() == displayedYear.toString()) {
            monthModels[selectedMonthIndex].monthType = ToggleState.SELECTED
            monthAdapter?.notifyItemChanged(selectedMonthIndex)
        }
    }

    fun loadTransactionsForSelectedMonth() {
        // A fresh local calendar set to day 1 of the chosen month shadows the field, so the shared
        // calendar keeps its server time; selectedMonth 3 is set as Calendar month 2.
        val calendar = Calendar.getInstance(Locale.JAPAN).apply {
            set(selectedYear, selectedMonth - 1, 1)
        }
        // Writing currentDate triggers the load through the currentDate observer in observeData;
        // displayedYear then records the year whose data was requested.
        viewModel.currentDate.value = calendar.time
        displayedYear = selectedYear
    }

    fun toggleFilter() {
        binding.apply {
            // backgroundFake is shown at the start of every toggle and hidden again straight away
            // on the closing path, so it remains visible only after an opening toggle.
            cvFilterHistory.backgroundFake.setVisible(true)
            if (isFilterOpen) {
                cvFilterHistory.backgroundFake.hideView()
                val headerLayout = cvFilterHistory.filterCard
                // The closing path slides the card up to minus filterHeight over 700 ms; x is
                // pinned to 0 in both directions.
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(headerLayout, "x", 0f),
                        ObjectAnimator.ofFloat(headerLayout, "y", -filterHeight.toFloat())
                    )
                    duration = 700L
                    start()
                }
            } else {
                val headerLayout = cvFilterHistory.filterCard
                // The opening path slides the card to filterClosedOffset over 500 ms, using
                // whatever value that field holds at call time.
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(headerLayout, "x", 0f),
                        ObjectAnimator.ofFloat(headerLayout, "y", filterClosedOffset.toFloat())
                    )
                    duration = 500L
                    start()
                }
                // The year label is set from displayedYear, then compared as text with the
                // calendar's year to choose which month builder runs.
                cvFilterHistory.tvYear.text ="${displayedYear}"
                if (cvFilterHistory.tvYear.text ==  "${calendar.get(Calendar.YEAR)}") {
                    buildMonthsForCurrentYear()
                    cvFilterHistory.imgPreviousYear.setImageResource(R.drawable.ic_previous)
                }  else {
                    buildMonthsForPreviousYear()
                    // When the label reads 1970, the previous-year arrow gets its default icon;
                    // any other past year gives both arrows their non-default icons.
                    if(cvFilterHistory.tvYear.text == "1970")
                    {
                        cvFilterHistory.imgNextYear.setImageResource(R.drawable.ic_next)
                        cvFilterHistory.imgPreviousYear.setImageResource(R.drawable.ic_previous_default)

                    } else  {
                    cvFilterHistory.imgPreviousYear.setImageResource(R.drawable.ic_previous)
                    cvFilterHistory.imgNextYear.setImageResource(R.drawable.ic_next)
                    }
                }
                // The highlight comes after the rebuild because both builders reset every entry to
                // ENABLE or DISABLE; selectedYear is then set to the shown year.
                markSelectedMonth()
                selectedYear = displayedYear
            }
            isFilterOpen = !isFilterOpen
        }
    }

    override fun onResume() {
        // Registering here and removing in onPause keeps the receiver and the adapter observer
        // attached only while resumed; each register needs its matching unregister, or callbacks
        // would arrive more than once.
        super.onResume()
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                tabSelectedReceiver,
                IntentFilter("selected_tab")
            )
        }
        transactionAdapter?.registerAdapterDataObserver(adapterDataObserver)
        binding.cvFilterHistory.tvMonthlyUsageLimit.enableView()
        // calendar is reset from parseServerTime on each resume, so later month builds and
        // current-year checks use the refreshed time.
        viewModel.launchJob(LoadConstantConfigCallable(viewModel))
        val initialDate = viewModel.parseServerTime()
        calendar.time = initialDate
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            // Mirrors the two registrations in onResume, so no tab broadcasts or empty-view
            // updates reach the fragment while it is paused.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(tabSelectedReceiver)
        }
        transactionAdapter?.unregisterAdapterDataObserver(adapterDataObserver)
    }
}

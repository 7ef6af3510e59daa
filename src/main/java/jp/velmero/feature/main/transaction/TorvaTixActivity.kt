/*
 * Shows GmoModel payment records in a RecyclerView and lets the user cancel or pay one. The window
 * is marked secure, and the binding is built by hand in createBinding. initViews then wires the
 * toolbar and adapter and starts FetchTransactionsTask, whose results arrive through the
 * transactions LiveData observed in setupListeners. Row taps come back through GmoListener:
 * onItemClick confirms and then runs a cancel task chosen by payment type, and onPayClick opens a
 * payment page in WebViewActivity.
 */
package jp.velmero.feature.main.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sms2.BaseActivity
import app.sms2.BaseViewModel
import app.databinding2.RecyclerListBinding
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogLauncher
import app.event.EventObserver
import app.extensions.startActivityWithArgs
import jp.velmero.R
import jp.velmero.core.data.models.GmoModel
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.library.webview.WebViewActivity
import app.models.card.PaymentMethod
import app.card.top.CallbackObserver
import app.format.NotifyObserver
import transactions.ReloadFlowFactory as CancelCombiniTask
import transactions.FetchFlowFactory as CancelPayEasyTask
import transactions.PendingFlowStarter as FetchTransactionsTask
import transactions.GmoAdapter
import transactions.GmoListener
import transactions.GmoViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.datastore.preferences.protobuf.i1_2

class TorvaTixActivity : BaseActivity<RecyclerListBinding, GmoViewModel>(), GmoListener {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override val viewModel: GmoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        resolveViewModel(
            GmoViewModel::class,
            store,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps the window out of screenshots and the recents thumbnail. It is set
        // before super.onCreate, so it is already on the window when the base setup runs.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
    }

    override fun setupContent() {}

    override fun createBinding(inflater: LayoutInflater): RecyclerListBinding {
        val view = inflater.inflate(R.layout.activity_velmero, null, false)
        // id tracks the view currently being looked up, so the exception names the missing one:
        // rvTransactions if the list is absent, or toolBar if only the toolbar is.
        var id = R.id.rvTransactions
        val recyclerView = i1_2.l(view, R.id.rvTransactions) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.toolBar
            val toolbar = i1_2.l(view, R.id.toolBar) as MainToolbar?
            if (toolbar != null) {
                return RecyclerListBinding(view as LinearLayout, recyclerView, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val binding get() = viewBinding

    override fun initViews() {
        val infoBtn = object : MainToolbar.ToolbarListener {
            override fun onBackClick() {
                onBackPressed()
            }

            override fun onCloseClick() {}
        }
        (binding as RecyclerListBinding).toolbar.setToolBarOnClick(infoBtn)
        slideUpTransition()

        (binding as RecyclerListBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        (binding as RecyclerListBinding).recyclerView.adapter = GmoAdapter(this)
        // The adapter must be attached before results arrive, because the transactions observer
        // casts recyclerView.adapter to GmoAdapter.
        viewModel.execute(FetchTransactionsTask(viewModel))
    }

    override fun setupListeners() {
        // The observed value arrives untyped and is cast to List<GmoModel>; any other type would
        // throw ClassCastException.
        viewModel.transactions.observe(this, CallbackObserver({ it: Any? ->
            @Suppress("UNCHECKED_CAST")
            val list = it as List<GmoModel>
            ((binding as RecyclerListBinding).recyclerView.adapter as GmoAdapter).submitList(list)
        }, 1))

        viewModel.apiErrors.observe(this, NotifyObserver { throwable ->
            handleApiError(throwable)
        })
        // Only a true value leaves the screen, and it goes through onBackPressed rather than
        // finish().
        viewModel.finishEvent.observe(this, EventObserver({ finish ->
            if (finish) onBackPressed()
        }))
    }

    override fun onItemClick(gmo: GmoModel) {
        val title = getString(R.string.text_title_cancel_deposit)
        val message = getString(R.string.text_msg_cancel_deposit)
        val negativeLabel = getString(R.string.action_no_jp)
        val positiveLabel = getString(R.string.action_yes_jp)
        val listener = object : ConfirmDialogFragment.ConfirmListener {
            override fun onPositive() {
                // Only the PAY_EASY and COMBINI codes map to a task; confirming a record of any
                // other type does nothing.
                when (gmo.type) {
                    PaymentMethod.PAY_EASY.code -> {
                        viewModel.execute(CancelPayEasyTask(viewModel, gmo))
                    }

                    PaymentMethod.COMBINI.code -> {
                        viewModel.execute(CancelCombiniTask(viewModel, gmo))
                    }
                }
            }

            override fun onNegative() {}
        }
        showOptionsDialog(
            title,
            message,
            positiveLabel,
            negativeLabel,
            listener,
            false,
            false,
            false
        )
    }

    override fun onPayClick(gmo: GmoModel) {
        val bundle = Bundle()
        // PAY_EASY records open a fixed URL from resources. Every other type opens its own
        // paymentUrl, passed under the extra-url key.
        val url = if (gmo.type == PaymentMethod.PAY_EASY.code) getString(R.string.text_url_pay_easy)
        else gmo.paymentUrl
        bundle.putString("extra-url", url)
        startActivityWithArgs(WebViewActivity::class, bundle)
    }
}

/**
 * Private short names for the binding's mRecyclerView and mainToolbar, used throughout this file.
 */
private val RecyclerListBinding.recyclerView get() = mRecyclerView
private val RecyclerListBinding.toolbar get() = mainToolbar

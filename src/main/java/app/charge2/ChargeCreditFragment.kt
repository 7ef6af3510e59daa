/*
 * Fragment for the credit charge step: it shows the stored credit cards, the current balance and
 * an amount field. setupViews attaches the card adapter, watches the amount text to enable Next,
 * and starts jobs that load the balance, deposit limit and card list. observeData copies those
 * LiveData results into the adapter, the amount view and the balance card. loadData turns
 * throttled clicks on Next and on the info icon into ChargeClickHandler and ShowDialogAction
 * calls. The view model is scoped to the activity, so fragments in the same activity share its
 * card list, limit and payment state.
 */
package app.charge2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentChargeCreditBinding
import app.dialog.DialogEventListener
import app.dialog.ErrorDialog
import app.dialog.InformationIconChargeDialog
import app.extensions.startActivityFromFragment
import app.format.ClickSubscriber
import app.format.ClickThrottle
import app.format.NotifyObserver
import app.format.TextChangeWatcher
import app.format.ViewClickSubscriber
import app.payment2.DeleteCreditCard
import app.payment2.LoadBalance
import app.payment2.LoadCreditCards
import app.payment2.LoadDepositLimit
import app.payment2.PaymentViewModel
import app.charge2.CreditStepFragment as BaseSmsFragment
import creditcard.CreditCardAdapter
import creditcard.CreditCardSelectListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import jp.velmero.R
import jp.velmero.core.data.models.CreditCardModel
import jp.velmero.library.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit

class ChargeCreditFragment : BaseSmsFragment<FragmentChargeCreditBinding>(), CreditCardSelectListener, DialogEventListener {

    /**
     * Created on first use with this fragment as its select listener; it is public so
     * RemoveCardCallback can read selectedPosition from it.
     */
    val cardAdapter by lazy {
        CreditCardAdapter(this)
    }
    /**
     * ownerProducer ties the view model to the activity rather than this fragment, so
     * WebViewFragment and the click handlers see the same instance.
     */
    override val viewModel: PaymentViewModel by viewModel(ownerProducer = {
        requireActivity()
    })
    /**
     * Built lazily with this fragment as its listener, which is why the fragment implements
     * DialogEventListener.
     */
    val inputDialog by lazy {
        InformationIconChargeDialog(requireContext(), this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @SuppressLint("WrongConstant")
    override fun setupViews() {
        with(binding) {
            rvCreditCards.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvCreditCards.adapter = cardAdapter
            launchJob {
                // The amount field is looked up inside the custom input view, and each text change
                // is pushed into a PublishSubject so the enable rule below runs on every edit.
                val edtBillingAmount = inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount)
                val textChanges = PublishSubject.create<String>()
                edtBillingAmount.addTextChangedListener(TextChangeWatcher(textChanges))
                textChanges.subscribe { text ->
                    val amount = inputChargeAmountView.billingAmount
                    // Next is enabled only for a positive amount between 1900 and the deposit limit
                    if (text.isNullOrEmpty() || amount > (viewModel.depositLimit.value?.credit ?: 0L) || amount < 1900) {
                        btnNext.setButtonSelected(false)
                    } else {
                        if (text.toInt() > 0) {
                            btnNext.setButtonSelected(true)
                        } else {
                            btnNext.setButtonSelected(false)
                        }
                    }
                }
            }
        }
        // The three loads run independently and report through LiveData, so observeData must
        // already be registered to pick up their results.
        viewModel.launchJob(LoadBalance(viewModel))
        viewModel.launchJob(LoadDepositLimit(viewModel))
        viewModel.launchJob(LoadCreditCards(viewModel))
    }

    override fun observeData() {
        // The adapter's list is refilled in place: it is created on first use, cleared, given the
        // new items unless they are null, and then redrawn in full.
        viewModel.creditCards.observe(this, NotifyObserver { list ->
            cardAdapter.apply {
                if (creditCards == null) {
                    creditCards = ArrayList()
                }
                creditCards?.clear()
                if (list != null) {
                    creditCards?.addAll(list)
                }
                notifyDataSetChanged()
            }
        })
        // Every deposit-limit emission pushes the new limit into the amount view, focuses the
        // amount field and asks for the soft keyboard.
        viewModel.depositLimit.observe(this, NotifyObserver { value ->
            binding.inputChargeAmountView.apply {
                setDepositLimit(value.credit)
                binding.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount)
                    .requestFocus()
                val activity: Activity? = requireActivity()
                val view: View = findViewById<EditText>(R.id.edtBillingAmount)
                // Focus the amount field and bring up the soft keyboard
                if (activity != null) {
                    if (view.isFocusable) {
                        view.requestFocus()
                    }
                    if (view is EditText) {
                        val inputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // SHOW_IMPLICIT marks this as an implicit request, one the user did not
                        // explicitly make.
                        inputMethodManager.showSoftInput(
                            view,
                            InputMethodManager.SHOW_IMPLICIT,
                        )
                    }
                }
            }
        })
        // The balance is grouped with Japanese symbols before it is put into the format string;
        // for example, 1234567 becomes 1,234,567.
        viewModel.balance.observe(this, NotifyObserver { value ->
            binding.apply {
                cardBalanceView.setCardBalance(
                    String.format(
                        getString(R.string.text_format_param_balance),
                        DecimalFormat("###,###,###").apply {
                            decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
                        }.format(value.balanceAmount.toLong()),
                    ),
                )
            }
        })
    }

    override fun loadData() {
        with(binding) {
            launchJob {
                // The 0 and the listener go to ClickSubscriber, and the listener calls refresh()
                // when the network is unavailable.
                val viewClick = btnNext.viewClick
                // throttleFirst lets only the first click in each 1000 ms window through, so a
                // double tap on Next starts only one charge attempt.
                Observable.create(ClickSubscriber(viewClick, object : ClickThrottle.NetworkUnavailableListener {
                    override fun onNetworkUnavailable() {
                        refresh()
                    }
                }, 0))
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ChargeClickHandler(this@ChargeCreditFragment)::invoke)
            }

            launchJob {
                // The info icon inside the amount view gets the same one-click-per-second throttle
                // before it opens the dialog through ShowDialogAction.
                val view = inputChargeAmountView.findViewById<View>(R.id.viewInfoChargeableAmount)
                Observable.create(ViewClickSubscriber(view))
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShowDialogAction(this@ChargeCreditFragment)::invoke)
            }
        }
    }

    override fun onAccept() {
    }

    /**
     * Opens the information-charge page in WebViewActivity, passing an empty title and the page
     * address under the extra-title and extra-url keys.
     */
    override fun onCancel() {
        Bundle().apply {
            putString("extra-title", "")
            putString("extra-url", getString(R.string.url_information_charge))
        }.let {
            startActivityFromFragment(this, WebViewActivity::class, it)
        }
    }

    /**
     * Tapping a card asks for confirmation, with the card brand and number as the title, before
     * that card is removed.
     */
    override fun onCardSelected(creditCard: CreditCardModel, position: Int) {
        showErrorDialog(
            "${creditCard.cardBrandName} ${creditCard.cardNo}",
            resources.getString(R.string.text_remove_credit_card),
            object : ErrorDialog.ErrorDialogListener {
                override fun onPositive() {
                    val paymentViewModel = viewModel
                    val creditCards = paymentViewModel.creditCards
                    // The position from the adapter is used as an index into the view model's
                    // current list, which observeData keeps mirrored in the adapter; an empty or
                    // unloaded list skips the delete.
                    if (!creditCards.value.isNullOrEmpty()) {
                        val selectedCard = creditCards.value?.get(position)
                        paymentViewModel.launchJob(DeleteCreditCard(paymentViewModel, selectedCard))
                    }
                }

                override fun onNegative() {
                }
            }
        )
    }

    override fun onPositionSelected(position: Int) {
    }

    override fun onDestroyView() {
        // Clearing the adapter lets the adapter, which the fragment keeps, drop its link to the
        // RecyclerView that is being destroyed.
        binding.apply {
            rvCreditCards.adapter = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts result code 0 with the card label to the shared view model. It also
        // empties the amount field, and the text subscription then sees empty text and turns Next
        // off.
        viewModel.postErrorResult(0, getString(R.string.text_card))
        binding.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount).setText("")
    }

    override fun inflateViewBinding(inflater: LayoutInflater): FragmentChargeCreditBinding =
        FragmentChargeCreditBinding.inflate(inflater)

}

/*
 * Collects a charge amount and a charge method for a PayEasy deposit. The next button is enabled
 * only when a method is checked and the amount is positive and within the deposit limit. On each
 * resume, the amount is cleared and the shared view model is asked to load the balance, deposit
 * limit and constant config. Observers push each result into the views, and the limit observer
 * also focuses the amount field and forces the keyboard open. `updateNextButton` is public so that
 * listeners such as ChargeMethodChangeListener can re-run the check. Taps on next and on the info
 * icon are throttled to one per second.
 */
package app.charge.payment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioGroup
import app.dialog.DialogEventListener
import app.dialog.InformationIconChargeDialog
import app.extensions.startActivityFromFragment
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import app.sms2.BaseSmsFragment
import charge.payeasy.ChargePayeasyViewModel
import charge.payeasy.LoadBalance
import charge.payeasy.LoadConstantConfig
import charge.payeasy.LoadDepositLimit
import databinding.PayEasyInputBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PayEasyInputFragment : BaseSmsFragment<PayEasyInputBinding, ChargePayeasyViewModel>(), DialogEventListener {

    override val viewModel: ChargePayeasyViewModel by activityViewModel()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewBinding: PayEasyInputBinding get() = binding!! as PayEasyInputBinding

    override fun createBinding(inflater: LayoutInflater) = PayEasyInputBinding.inflate(inflater)
    override fun setupViews() {
        launchJob(BillingAmountWatcherFactory(this))

        val radioGroup = viewBinding.inputChargeAmountView.findViewById<RadioGroup>(R.id.rgChargeMethod)
        radioGroup.setOnCheckedChangeListener(ChargeMethodChangeListener(this))
        // Starts with an empty amount so an earlier entry is not reused; `onResume` clears it
        // again.
        viewBinding.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount).setText("")
    }

    override fun observeData() {
        viewModel.depositLimit.observe(this, NotifyObserver {
            // Passes only the PayEasy part of the limit to the view, which is the same value
            // `updateNextButton` compares against.
            viewBinding.inputChargeAmountView.setDepositLimit(it.payeasy)
            viewBinding.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount).requestFocus()
            // Focus the amount field and force the soft keyboard open
            val activity: Activity? = requireActivity()
            val view = viewBinding.inputChargeAmountView.findViewById<View>(R.id.edtBillingAmount)
            if (activity != null) {
                if (view.isFocusable) {
                    view.requestFocus()
                }
                if (view is EditText) {
                    // "input_method" is the value of `Context.INPUT_METHOD_SERVICE`. `SHOW_FORCED`
                    // opens the keyboard even without a user tap.
                    val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
                }
            }
        })

        viewModel.balance.observe(this, NotifyObserver {
            val format = getString(R.string.text_format_param_balance)
            // Groups digits in threes using Japanese symbols, so a balance of 1234567 becomes
            // "1,234,567" before it is put into the balance format string.
            val formatter = DecimalFormat("###,###,###")
            formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
            viewBinding.cardBalanceView.setCardBalance(
                String.format(format, formatter.format(it.balanceAmount.toLong())))
        })

        viewModel.constantConfig.observe(this, NotifyObserver {
            viewBinding.inputChargeAmountView.setChargeFeePaymentService(it.getMinimumAmountWithoutFeeGmoCharge(), it.feeGmoCharge)
            // The minimum is passed once with the fee and then set again on its own property, so
            // the view holds it in both places.
            viewBinding.inputChargeAmountView.minimumAmountWithoutFeeGmoCharge = it.getMinimumAmountWithoutFeeGmoCharge()
        })
    }

    override fun loadData() {
        launchJob {
            val viewClick = viewBinding.btnNext.viewClick
            val source = ClickSubscriber(viewClick, ChargeRetryCallback(this), 0)
            val onNextClick = ShowPayEasyDialogAction(this)
            Observable.create(source)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { onNextClick(it) }
        }
        launchJob {
            val view = viewBinding.inputChargeAmountView.findViewById<View>(R.id.viewInfoChargeableAmount)
            val source = ViewClickSubscriber(view)
            val onInfoClick = ShowLoadingDialogAction(this)
            Observable.create(source)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { onInfoClick(it) }
        }
    }

    fun updateNextButton() {
        // Stays false unless all three checks below pass, so any failing check disables the
        // button.
        var isReady = false
        with (viewBinding.inputChargeAmountView) {
            // -1 means no radio button in the group is checked.
            if (findViewById<RadioGroup>(R.id.rgChargeMethod).checkedRadioButtonId != -1) {
                val amount = findViewById<EditText>(R.id.edtBillingAmount).text
                if (!amount.isNullOrEmpty()) {
                    // A limit that has not loaded yet counts as 0. Combined with the positive
                    // check, no amount can pass until the limit arrives.
                    if (getBillingAmount() <= (viewModel.depositLimit.value?.payeasy ?: 0L) &&
                        Integer.parseInt(findViewById<EditText>(R.id.edtBillingAmount).text.toString()) > 0) {
                        isReady = true
                    }
                }
            }
        }
        // Applied on every call, so the button is also switched off when the input becomes
        // invalid.
        viewBinding.btnNext.setButtonSelected(isReady)
    }

    override fun onAccept() = Unit

    /**
     * The cancel choice from the information dialog opens the charge information page in a web
     * view, with an empty title.
     */
    override fun onCancel() {
        val bundle = Bundle().apply {
            putString("extra-title", "")
            putString("extra-url", getString(R.string.url_information_charge))
        }
        startActivityFromFragment(WebViewActivity::class, bundle)
    }

    /**
     * Built on first access, so `requireContext` runs at that moment and needs the fragment to be
     * attached.
     */
    val helper: InformationIconChargeDialog by lazy {
        InformationIconChargeDialog(requireContext(), this)
    }

    override fun onResume() {
        super.onResume()
        // Clears the amount on every return to this screen, so the user must enter it again.
        viewBinding.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount).setText("")
        // The three loads are launched on the view model independently. Each observer updates its
        // view whenever its own result arrives.
        viewModel.launchJob(LoadBalance(viewModel))
        viewModel.launchJob(LoadDepositLimit(viewModel))
        viewModel.launchJob(LoadConstantConfig(viewModel))
    }
}

/*
 * Runs a confirmation screen for a charge amount and fee received as navigation arguments, seeding
 * a screen-scoped view model with them. That view model's formatted text flows fill the
 * transaction view. Its loading and error signals are relayed to an activity-scoped view model
 * shared through getViewModel. A charge button opens a confirmation dialog whose positive choice
 * calls deposit, and each deposit event then leads to the completion screen once shared loading is
 * false.
 */
package jp.velmero.feature.charge.bratenex.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.bratenex.BratenexStepFragment as BaseSmsFragment
import databinding.FragmentMiraibaraiChargeAmountConfirmationBinding
import app.dialog.ConfirmDialogFragment
import jp.velmero.R
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.bratenex.ActionChargeAmountConfirmationToApplicationCompleted
import app.bratenex.BratenexChargeAmountConfirmationFragmentArgs
import app.format.NotifyObserver
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.charge.bratenex.ChargeAmountConfirmationVM
import app.charge.bratenex.BratenexChargeVM

/*
 * チャージ金額確認（みらい払い）
 */
class BratenexChargeAmountConfirmationFragment : BaseSmsFragment() {

    /**
     * Activity-scoped, so its loading and apiErrors values are shared with the host activity.
     * getViewModel returns this one rather than the screen's own view model.
     */
    private val amountViewModel: BratenexChargeVM by activityViewModel()
    /**
     * Screen-scoped holder of the amount and fee state, the display texts built from it, loading
     * and errors, the deposit call and the events that trigger navigation.
     */
    private val viewModel: ChargeAmountConfirmationVM by viewModel()
    override fun getViewModel(): BratenexChargeVM = amountViewModel

    private val navArgs: BratenexChargeAmountConfirmationFragmentArgs by navArgs()
    
    override fun setupViews() {
        // Overwrites the states from the arguments each time setupViews runs, so the screen always
        // reflects the amount and fee it was opened with.
        viewModel.chargeAmountState.value = navArgs.amount
        viewModel.feeState.value = navArgs.fee
    }

    override fun observeData() {
        // Mirrors the screen's loading flag into the shared one, which the navigation collector
        // below waits on.
        viewModel.loading.observe(viewLifecycleOwner, NotifyObserver { amountViewModel.loading.value = it })
        /*
         * 画面が表示されてサービス利用のエラーが発生した場合の処理
         */
        viewModel.apiErrors.observe(
            viewLifecycleOwner,
            NotifyObserver { throwable ->
                val apiError = throwable as? RetrofitException
                // The safe cast turns any non-Retrofit throwable into null. Only a
                // RetrofitException with this detail is shown here, with an empty title and its
                // fieldMessage or an empty string.
                if (apiError?.detail == "3802") {
                    showAlertDialog("", apiError.fieldMessage ?: "")
                } else {
                    // Every other case goes to the activity view model, including null when the
                    // throwable was not a RetrofitException.
                    amountViewModel.apiErrors.value = apiError // use activity
                }
            },
        )
        // This and the next three collectors start when the view reaches STARTED and are cancelled
        // below it, so text is never written to a stopped view. Each casts binding to the type
        // built in createBinding.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.limitDateText.collect { text ->
                    (binding as FragmentMiraibaraiChargeAmountConfirmationBinding).transactionView.dueDateTextView.text = text
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.totalPaymentText.collect { text ->
                    (binding as FragmentMiraibaraiChargeAmountConfirmationBinding).transactionView.totalAmountTextView.text = text
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.chargeAmountText.collect { text ->
                    (binding as FragmentMiraibaraiChargeAmountConfirmationBinding).transactionView.chargeApplicationAmountTextView.text = text
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.feeText.collect { text ->
                    (binding as FragmentMiraibaraiChargeAmountConfirmationBinding).transactionView.feeTextView.text = text
                }
            }
        }
        /*
         * ローディング終了後に次の画面へ遷移する
         */
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each deposit event waits until the shared loading flag reads false, then
                // navigates once. Because the activity's loading LiveData replays its current
                // value when collected, an event arriving while already idle navigates at once.
                viewModel.events.collect { length ->
                    amountViewModel.loading.asFlow().filter { !it }.first()
                    // The event value is passed unchanged as the action's argument.
                    findNavController().navigate(
                        ActionChargeAmountConfirmationToApplicationCompleted(length),
                    )
                }
            }
        }
    }

    override fun loadData() {
        /*
         * チャージボタン押下時に確認ダイアログを表示する
         */
        (binding as FragmentMiraibaraiChargeAmountConfirmationBinding).btnCharge.viewClick.setOnClickListener(
            object : View.OnClickListener {
                // Lives in the listener object, so it persists between clicks. It starts at zero
                // so the first tap passes. Example: taps at 1000, 1200 and 1301 ms; 1200 is
                // ignored because 200 is not above 300, and 1301 passes because 301 is.
                var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // 連続タップを防止する
                    if ((currentTimeMillis - lastClickTime) > 300) {
                        val resources = resources
                        // Fills the title with the charge amount text current at tap time.
                        val title = resources
                            .getString(R.string.text_bratenex_charge_application_alert_title, viewModel.chargeAmountText.value)
                        val message = resources
                            .getString(R.string.text_bratenex_charge_application_alert_message)
                        showOptionsDialog(
                            title = title,
                            message = message,
                            positiveText = resources.getString(R.string.button_decide),
                            negativeText = resources.getString(R.string.button_cancel),
                            object : ConfirmDialogFragment.ConfirmListener {
                                // Only the positive choice starts a deposit; the result reaches
                                // the screen through the events and apiErrors observed above.
                                override fun onPositive() {
                                    // Launched in the view model's scope on main (loading is LiveData) rather than the
                                    // fragment's, so the deposit keeps running if this view is
                                    // destroyed mid-request.
                                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                                        viewModel.deposit()
                                    }
                                }

                                // Cancel leaves all state unchanged, and no deposit is made.
                                override fun onNegative() {
                                }
                            },
                        )
                        // Set only after a tap is accepted, so the 300 ms window counts from the
                        // last accepted tap, not from an ignored one.
                        lastClickTime = currentTimeMillis
                    }
                }
            },
        )
    }

    /**
     * Every cast of binding in this class depends on this returning this binding type.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentMiraibaraiChargeAmountConfirmationBinding.inflate(inflater)
    }
}

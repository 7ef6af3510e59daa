/*
 * Shows the checklist of steps needed before a real card can be applied for: one row per step,
 * each ticked from a flag in the card model's checkList, and a Next button that is enabled only
 * when the required rows are ticked. setupViews takes the card model from the arguments or the
 * view model, binds it, logs a start event and may warn about balance. observeData rebinds
 * whenever cardState changes, and on applyCardSuccess logs the application and moves on. loadData
 * turns row taps into navigateTo calls for the matching step, and onResume rebinds from cardState.
 * All state goes through the activity-scoped IdentifyViewModel, which the other IdentifyStep
 * screens share.
 */
package app.identify

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import analytics.AppsFlyerEvents
import app.sms2.BaseSmsFragment
import com.appsflyer.AppsFlyerLib
import app.models.card.ProductCode
import databinding.SettingRealCardBinding
import app.dialog.AlertDialogFragment
import app.extensions.hideView
import app.extensions.setVisible
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.data.models.local.TelsaVoStatus
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.core.widget.viewInApp.MainCardView
import jp.velmero.core.widget.viewInApp.SettingRealCardView
import navigation.flow.IdentifyStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.format.NotifyObserver
import app.format.ViewClickSubscriber

class SettingRealCardFragment : BaseSmsFragment<SettingRealCardBinding, IdentifyViewModel>() {
    /**
     * Set only when the user confirms the balance dialog. If the dialog is closed any other way,
     * it appears again the next time setupViews runs. onDestroy sets it back to false.
     */
    private var balanceWarningShown = false

    /**
     * Scoped to the activity, so cardState, cardTypeState and navigation are the same objects the
     * other identify steps read and write.
     */
    override val viewModel: IdentifyViewModel by activityViewModel()

    override fun setupViews() {
        // With no arguments at all, nothing here runs: no binding, no start event and no balance
        // check.
        arguments?.also {
            val model = it.getParcelable<UltraCardModel>("extra-card-issuance")
                ?: viewModel.selectedCard
            if (model != null) {
                // Clearing the arguments means the parcelled model is read only once. A later
                // setupViews on the same fragment falls back to viewModel.selectedCard instead of
                // a stale copy.
                it.clear()
                bindCardModel(model)
                val cardTypeModel = viewModel.cardTypeState.value
                val fee = cardTypeModel?.fee
                // A missing fee shows as 0. A fee of 1500 is shown as "1,500" through formatComma.
                binding.stFee.setContentSettingRealCardView(
                    getString(R.string.text_fee_create_uno_card_real).format(
                        (fee?.toInt() ?: 0).formatComma()
                    )
                )

                // Log the start of the real card application to AppsFlyer
                if(model.uno != null){
                    val context = requireContext()
                    val eventValues = HashMap<String, Any>()
                    eventValues["uno_information"] = viewModel.userRepository.getToken() ?: ""
                    eventValues["design_code"] = model.designCode ?: ""
                    AppsFlyerLib.getInstance().logEvent(context, "realcard_start", eventValues)
                }

                // Show balance warning if balance is not available for card issuance
                val hasInsufficientBalance =
                    model.checkList?.balance?.toInt() == TelsaVoStatus.FALSE.value
                // The check compares the numeric balance flag with TelsaVoStatus.FALSE, so only
                // that exact status counts as not enough balance.
                if (hasInsufficientBalance && !balanceWarningShown) {
                    showAlertDialog(
                        message = getString(R.string.msg_error_not_enough_balance_for_card_issuance),
                        listener = object : AlertDialogFragment.Factory.Callback {
                            override fun onConfirmed() {
                                balanceWarningShown = true
                            }
                        }
                    )
                }
            }
        }
    }

    override fun observeData() {
        // Each new cardState value redraws the checklist and the Next button state.
        viewModel.cardState.observe(this, NotifyObserver<UltraCardModel> {
            bindCardModel(it)
        })

        viewModel.applyCardSuccess.observe(this, NotifyObserver<Boolean> {
            val cardTypeModel = viewModel.cardTypeState.value
            // The fee is read from cardTypeState at the moment of success and sent as the price,
            // or 0.0f if it is absent. The user token goes as uno, or an empty string if there is
            // none.
            val value = cardTypeModel?.fee?.toFloat()
            // Log the real card application to AppsFlyer
            AppsFlyerEvents.logRealcardApplication(
                context = requireContext(),
                uno = viewModel.userRepository.getToken() ?: "",
                designCode = viewModel.cardState.value?.designCode ?: "",
                price = value ?: 0.0f
            )
            //Navigate to PUBLISH_CARD_TUTORIAL
            viewModel.navigateTo(IdentifyStep.PUBLISH_CARD_TUTORIAL)
        })
    }

    override fun loadData() {
        addDisposable {
            // Clicks on the fee row are consumed but start no action.
            Observable.create(ViewClickSubscriber(binding.stFee))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Do nothing
                }
        }

        addDisposable {
            // throttleFirst passes the first click in each 1000 ms window and drops the rest. A
            // double tap 300 ms apart therefore navigates only once. Every row below uses the same
            // pattern.
            Observable.create(ViewClickSubscriber(binding.stIndentify))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.navigateTo(IdentifyStep.IDENTIFY_OPTION) }
        }

        addDisposable {
            Observable.create(ViewClickSubscriber(binding.stMail))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.navigateTo(IdentifyStep.SETTING_MAIL) }
        }

        addDisposable {
            Observable.create(ViewClickSubscriber(binding.stBirthDay))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.navigateTo(IdentifyStep.SETTING_BIRTH_DAY) }
        }

        addDisposable {
            Observable.create(ViewClickSubscriber(binding.stRegisterNumber))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.navigateTo(IdentifyStep.REGISTER_NUMBER) }
        }

        addDisposable {
            Observable.create(ViewClickSubscriber(binding.stNote))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.navigateTo(IdentifyStep.CREATE_NOTE) }
        }

        addDisposable {
            Observable.create(ViewClickSubscriber(binding.stAddress))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.navigateTo(IdentifyStep.SETTING_ADDRESS)
                }
        }

        // The filter sits before throttleFirst. Taps on an unselected button are dropped without
        // opening a throttle window, so the first tap after the button becomes selected is not
        // lost.
        addDisposable {
            // Clicks are only passed on while the button is selected
            Observable.create(ViewClickSubscriber(binding.btnNext.viewClick))
                .filter { binding.btnNext.isButtonSelected }
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { AddressConfirmClick(this@SettingRealCardFragment)(it) } // send the application; applyCardSuccess then opens PUBLISH_CARD_TUTORIAL
        }
    }

    // region Custom methods for SettingRealCardFragment
    private fun bindCardModel(model: UltraCardModel?) {
        // The fee row is visible only when showCheckBalance equals TelsaVoStatus.TRUE. A null
        // model or checkList hides it.
        val isChecked = model?.checkList?.showCheckBalance == TelsaVoStatus.TRUE.value
        binding.apply {
            if (isChecked) stFee.setVisible(true) else stFee.hideView()
        }

        val cardTypeModel = viewModel.cardTypeState.value
        binding.stFee.setContentSettingRealCardView(
            getString(R.string.text_fee_create_uno_card_real).format(
                (cardTypeModel?.fee?.toInt() ?: 0).formatComma()
            )
        )

        // MAIN CARD IN SETTING
        if (model?.cardType == ProductCode.REAL.value) {
            // This branch sets the card image and also decides whether the identification row is
            // shown at all.
            binding.mainView.setImageCard(2)
            binding.stIndentify.hideView()
        } else {
            binding.mainView.setImageCard(3)
            binding.stIndentify.setVisible(true)
        }

        // SETTING LABEL OF CARD
        binding.tvSettingCardHeader.text = model?.designCodeName

        // CHECK EACH VIEW BY CHECK LIST
        binding.stFee.isChecked =
            model?.checkList?.balance?.toInt() == TelsaVoStatus.TRUE.value
        // Each row is ticked only when its checkList field equals TelsaVoStatus.TRUE. A null
        // model, checkList or field leaves the row unticked.
        binding.stAddress.isChecked =
            model?.checkList?.address?.toInt() == TelsaVoStatus.TRUE.value
        binding.stRegisterNumber.isChecked =
            model?.checkList?.activatedCode?.toInt() == TelsaVoStatus.TRUE.value
        binding.stBirthDay.isChecked =
            model?.checkList?.birthday?.toInt() == TelsaVoStatus.TRUE.value
        binding.stIndentify.isChecked =
            model?.checkList?.identification?.toInt() == TelsaVoStatus.TRUE.value
        binding.stMail.isChecked =
            model?.checkList?.mail?.toInt() == TelsaVoStatus.TRUE.value
        binding.stNote.isChecked =
            model?.checkList?.notes?.toInt() == TelsaVoStatus.TRUE.value
        val cardState = viewModel.cardState.value

        // The Next button uses the cardType of the model passed in, like the branch above.
        // REAL cards leave out stIndentify because that row is hidden for them in the branch
        // above.
        when (model?.cardType) {
            // This must run after the isChecked assignments above, because it reads them back from
            // the views. For example, a REAL card with every row ticked except stIndentify still
            // enables Next.
            ProductCode.REAL.value -> binding.btnNext.isButtonSelected =
                binding.run { stFee.isChecked && stAddress.isChecked && stMail.isChecked && stBirthDay.isChecked && stRegisterNumber.isChecked && stNote.isChecked }

            else -> binding.btnNext.isButtonSelected = binding.run {
                stFee.isChecked && stIndentify.isChecked && stAddress.isChecked && stMail.isChecked && stBirthDay.isChecked && stRegisterNumber.isChecked && stNote.isChecked
            }
        }
    }

    private fun Int.formatComma(): String {
        // A grouping size of three with Locale.JAPAN symbols puts a comma between groups, so
        // 1234567 becomes "1,234,567".
        val formatter = DecimalFormat("###,###,###")
        formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
        return formatter.format(this.toLong())
    }
    // endRegion

    override fun onDestroy() {
        super.onDestroy()
        balanceWarningShown = false
    }

    override fun onResume() {
        super.onResume()
        // The checklist is redrawn from the latest cardState every time the screen comes back into
        // view.
        viewModel.cardState.value?.also { model ->
            bindCardModel(model)
        }
        // The host activity shows errorCode as the toolbar type and errorMessage as its title.
        viewModel.postErrorResult(
            code = 0,
            message = resources.getString(R.string.text_soto_card_application)
        )
    }

    override fun createBinding(inflater: LayoutInflater): SettingRealCardBinding {
        // The layout is inflated with no parent, and its root is cast below to LinearLayoutCompat.
        // A root of any other type throws ClassCastException.
        val view = inflater.inflate(R.layout.fragment_setting_real_card, null, false)
        // missingId always holds the ID currently being looked up. When a lookup returns null,
        // return@run leaves the block with that ID still set, so the exception below can name the
        // view that was not found.
        var missingId = R.id.btnNext
        run {
            val btnNext = ViewBindings.findChildViewById<BottomButton>(view, missingId) ?: return@run
            missingId = R.id.lnOption
            // lnOption is only checked for presence. It is not passed into the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.mainView
            val mainView = ViewBindings.findChildViewById<MainCardView>(view, missingId) ?: return@run
            missingId = R.id.stAddress
            val stAddress = ViewBindings.findChildViewById<SettingRealCardView>(view, missingId) ?: return@run
            missingId = R.id.stBirthDay
            val stBirthDay = ViewBindings.findChildViewById<SettingRealCardView>(view, missingId) ?: return@run
            missingId = R.id.stFee
            val stFee = ViewBindings.findChildViewById<SettingRealCardView>(view, missingId) ?: return@run
            missingId = R.id.stIndentify
            val stIndentify = ViewBindings.findChildViewById<SettingRealCardView>(view, missingId) ?: return@run
            missingId = R.id.stMail
            val stMail = ViewBindings.findChildViewById<SettingRealCardView>(view, missingId) ?: return@run
            missingId = R.id.stNote
            val stNote = ViewBindings.findChildViewById<SettingRealCardView>(view, missingId) ?: return@run
            missingId = R.id.stRegisterNumber
            val stRegisterNumber = ViewBindings.findChildViewById<SettingRealCardView>(view, missingId) ?: return@run
            missingId = R.id.tvSettingCardHeader
            val tvSettingCardHeader = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            return SettingRealCardBinding(
                view as LinearLayoutCompat,
                btnNext,
                mainView,
                stAddress,
                stBirthDay,
                stFee,
                stIndentify,
                stMail,
                stNote,
                stRegisterNumber,
                tvSettingCardHeader
            )
        }
        // If stMail is absent, for example, missingId is still R.id.stMail here, and the message
        // ends with that view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}

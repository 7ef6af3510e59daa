/*
 * Builds the card-issuance checklist screen: six rows (fee, address, register number, birthday,
 * mail, note) are ticked from the checklist of the view model's card model, and the bottom button
 * is marked selected only when all six are ticked. The view model comes lazily from
 * ViewModelFactory, which resolves it in the host activity's store, so the activity's other
 * fragments get the same instance. observeData ties card, loading, design and error LiveData to
 * this fragment and may show a low-balance dialog. loadData turns row and button taps into
 * throttled click streams handed to handler classes, and onResume re-applies the ticks and posts
 * the title.
 */
package app.campaign.birthday

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.dorvotor.DorvoTorViewModel
import app.dorvotor.ObserverRouter
import app.databinding.CardFeeBinding
import app.dialog.AlertDialogFragment
import app.format.ClickSubscriber
import app.format.ViewClickSubscriber
import app.sms2.BaseSmsFragment
import com.appsflyer.AppsFlyerLib
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.data.models.local.TelsaVoStatus
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.core.widget.viewInApp.MainCardView
import jp.velmero.core.widget.viewInApp.SettingRealCardView
import java.util.concurrent.TimeUnit

class TaskDorvoTorFragment :
    BaseSmsFragment<CardFeeBinding, DorvoTorViewModel>() {
    /**
     * NONE mode skips locking, so first access must come from one thread. Because the factory
     * calls requireActivity, that first access must also happen while the fragment is attached.
     */
    override val viewModel: DorvoTorViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelFactory(this, ActivityProvider(this))
    )

    /** The screen's binding, for the observers and click handlers of this screen. */
    val viewBinding: CardFeeBinding get() = binding

    /**
     * Inflates the layout with no parent and checks each required child in a fixed order. Any
     * missing child ends the chain and falls through to the exception below.
     */
    override fun createBinding(inflater: LayoutInflater): CardFeeBinding {
        val view = inflater.inflate(R.layout.fragment_task_campaign_card, null, false)
        // id always holds the view currently being looked up, so the error names the first missing
        // one. For example, if stMail is absent, id is R.id.stMail when the chain stops.
        var id = R.id.btnNext
        val btnNext = ViewBindings.findChildViewById<BottomButton>(view, R.id.btnNext)
        if (btnNext != null) {
            id = R.id.lnOption
            // lnOption must exist for binding to succeed, but it is not stored in the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.lnOption) != null) {
                id = R.id.mainView
                val mainView = ViewBindings.findChildViewById<MainCardView>(view, R.id.mainView)
                if (mainView != null) {
                    id = R.id.stAddress
                    val stAddress = ViewBindings.findChildViewById<SettingRealCardView>(view, R.id.stAddress)
                    if (stAddress != null) {
                        id = R.id.stBirthDay
                        val stBirthDay = ViewBindings.findChildViewById<SettingRealCardView>(view, R.id.stBirthDay)
                        if (stBirthDay != null) {
                            id = R.id.stFee
                            val stFee = ViewBindings.findChildViewById<SettingRealCardView>(view, R.id.stFee)
                            if (stFee != null) {
                                id = R.id.stMail
                                val stMail = ViewBindings.findChildViewById<SettingRealCardView>(view, R.id.stMail)
                                if (stMail != null) {
                                    id = R.id.stNote
                                    val stNote = ViewBindings.findChildViewById<SettingRealCardView>(view, R.id.stNote)
                                    if (stNote != null) {
                                        id = R.id.stRegisterNumber
                                        val stRegisterNumber =
                                            ViewBindings.findChildViewById<SettingRealCardView>(view, R.id.stRegisterNumber)
                                        if (stRegisterNumber != null) {
                                            id = R.id.tvSettingCardHeader
                                            val tvSettingCardHeader =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSettingCardHeader)
                                            if (tvSettingCardHeader != null) {
                                                // The root must be a LinearLayoutCompat; any other
                                                // root type makes this cast throw.
                                                return CardFeeBinding(
                                                    view as LinearLayoutCompat,
                                                    btnNext,
                                                    mainView,
                                                    stAddress,
                                                    stBirthDay,
                                                    stFee,
                                                    stMail,
                                                    stNote,
                                                    stRegisterNumber,
                                                    tvSettingCardHeader
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the missing view, so the message is
        // readable without the numeric id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Logs the AppsFlyer start event only when the arguments carry a design code. With no
        // arguments or no code, nothing is logged.
        arguments?.let { bundle ->
            bundle.getString("extra-card-design-code")?.let {
                // Clearing removes every argument, not only the design code, so a later setupViews
                // call on this fragment finds no code and logs nothing again.
                bundle.clear()
                val context = requireContext()
                // A missing token becomes an empty string, so the event is still logged.
                val uno = viewModel.userRepository.getToken() ?: ""
                val eventValues = hashMapOf<String, Any>()
                eventValues["uno_information"] = uno
                eventValues["design_code"] = it
                AppsFlyerLib.getInstance().logEvent(
                    context,
                    "realcard_start",
                    eventValues
                )
            }
        }
    }

    /**
     * Set when the user confirms the low-balance dialog. Later calls to observeData on this
     * fragment instance then skip the dialog.
     */
    var dialogDismissed = false

    /**
     * Registers each observer with this fragment as the lifecycle owner.
     */
    override fun observeData() {
        with(viewModel) {
            // Every card emission re-ticks the rows, and a null model unticks all of them.
            cardLiveData.observe(this@TaskDorvoTorFragment) { updateCheckSteps(it) }
            loadingEvents.observe(
                this@TaskDorvoTorFragment,
                CardDesignObserver(
                    viewModel = this,
                    fragment = this@TaskDorvoTorFragment)
            )
            // Reads the card value once, at call time. If no value has arrived yet or the
            // checklist is null, the result is false and no dialog appears. Only a balance equal
            // to FALSE's value counts as insufficient, so any other value also shows no dialog.
            val notEnoughFunds = cardLiveData.value?.checkList?.let {
                it.balance == TelsaVoStatus.FALSE.value
            } ?: false

            // The dialog can appear on each observeData call until the user confirms it once.
            if (notEnoughFunds && !dialogDismissed) {
                showAlertDialog(
                    message = getString(R.string.msg_error_not_enough_balance_for_card_issuance),
                    listener = object : AlertDialogFragment.Factory.Callback {
                        override fun onConfirmed() {
                            dialogDismissed = true
                        }
                    }
                )
            }

            cardDesignLiveData.observe(
                this@TaskDorvoTorFragment,
                CardInfoObserver(this@TaskDorvoTorFragment, 1)
            )
            apiErrors.observe(this@TaskDorvoTorFragment, ObserverRouter(this@TaskDorvoTorFragment, 3))
        }
    }

    // Each click stream ignores repeated taps within one second.
    override fun loadData() {
        // Each stream is registered through addDisposable, which hands the subscription to the
        // base class. Handlers receive clicks on the main thread.
        addDisposable {
            val stFee = viewBinding.stFee
            // Fee row taps go to NoOpViewConsumer, so they are throttled and then dropped.
            Observable.create(ViewClickSubscriber(stFee))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpViewConsumer)
        }
        addDisposable {
            val stAddress = viewBinding.stAddress
            // Address taps post TASK_ADDRESS navigation through TaskAddressClickHandler.
            Observable.create(ViewClickSubscriber(stAddress))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaskAddressClickHandler(this))
        }
        addDisposable {
            val stMail = viewBinding.stMail
            Observable.create(ViewClickSubscriber(stMail))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MailTaskClickListener(this))
        }
        addDisposable {
            val stBirthDay = viewBinding.stBirthDay
            Observable.create(ViewClickSubscriber(stBirthDay))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BirthDayTaskClickListener(this))
        }
        addDisposable {
            val stRegisterNumber = viewBinding.stRegisterNumber
            Observable.create(ViewClickSubscriber(stRegisterNumber))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RegisterNumberTaskClickListener(this))
        }
        addDisposable {
            val stNote = viewBinding.stNote
            Observable.create(ViewClickSubscriber(stNote))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoteTaskClickListener(this))
        }
        addDisposable {
            // Unlike the rows, the bottom button's clicks come from its viewClick and pass through
            // ClickSubscriber together with a FeeRetryListener before throttling.
            val viewClick = viewBinding.btnNext.viewClick
            val clickFilter = FeeRetryListener(this)
            Observable.create(ClickSubscriber(viewClick, clickFilter, 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FeeRetryClickHandler(this))
        }
    }

    /**
     * A null model or checklist unticks every row. A row is ticked only when its field equals
     * TelsaVoStatus.TRUE's value; FALSE or any other value leaves it unticked.
     */
    fun updateCheckSteps(model: UltraCardModel?) {
        // A null model and a null checklist both leave this value null, and the elvis on each row
        // then unticks it.
        val checkListUltraCardModel = model?.checkList
        with(viewBinding) {
            // Each row compares its own checklist field with TRUE's value. For example, a
            // checklist whose balance equals TRUE's value and whose other fields equal FALSE's
            // value ticks only stFee.
            stFee.isChecked =
                checkListUltraCardModel?.let {
                    it.balance == TelsaVoStatus.TRUE.value
                }
                    ?: false
            stAddress.isChecked =
                checkListUltraCardModel?.let {
                    it.address == TelsaVoStatus.TRUE.value
                }
                    ?: false
            stRegisterNumber.isChecked =
                checkListUltraCardModel?.let {
                    it.activatedCode == TelsaVoStatus.TRUE.value
                }
                    ?: false
            stBirthDay.isChecked =
                checkListUltraCardModel?.let {
                    it.birthday == TelsaVoStatus.TRUE.value
                }
                    ?: false
            stMail.isChecked =
                checkListUltraCardModel?.let {
                    it.mail == TelsaVoStatus.TRUE.value
                }
                    ?: false
            stNote.isChecked =
                checkListUltraCardModel?.let {
                    it.notes == TelsaVoStatus.TRUE.value
                }
                    ?: false

            // Reads back the ticks just set, so one unticked row makes this false. For example,
            // five ticked rows with notes not TRUE leave btnNext unselected.
            val allCheck =
                stFee.isChecked &&
                        stAddress.isChecked &&
                        stMail.isChecked &&
                        stBirthDay.isChecked &&
                        stRegisterNumber.isChecked &&
                        stNote.isChecked
            btnNext.setButtonSelected(allCheck)
        }
    }

    /**
     * Re-applies the ticks from the current card value. When no value is held, the rows keep their
     * existing state instead of being unticked.
     */
    override fun onResume() {
        viewModel.cardLiveData.value?.let {
            updateCheckSteps(it)
        }
        // Runs on every resume, posting 0 and the campaign title string through postErrorResult.
        viewModel.postErrorResult(
            0,
            resources.getString(R.string.text_seven_bank_campaign_title)
        )
        // The base class's onResume runs only after the ticks and the post above.
        super.onResume()
    }

}

/*
 * Lets the user confirm or change a birth date and a gender, then passes them to the
 * activity-scoped IdentifyViewModel for registration. setupViews loads the starting values from
 * the view model's card state into MutableStateFlows. The observers started in observeData redraw
 * the date text, the gender selection, the under-18 notice and the done button whenever one of
 * those flows changes. loadData wires click handlers that write the flows, and the done button
 * submits only while isFormValid passes. A single SimpleDateFormat is shared, so every parse or
 * format first sets the pattern it needs.
 */
package registration

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.BirthdayCampaignBinding as SettingBirthDayCreateCardBinding
import app.dialog.DialogLauncher
import app.extensions.setViewVisible
import app.format.ClickSubscriber
import app.format.DateTextUtils
import app.format.InputValidator
import app.identify.IdentifyViewModel
import app.identify.TodoListCallback
import app.models.card.Gender
import app.sms2.BaseSmsFragment
import app.ui.dialog.DatePickerBottomSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class BirthDateFragment :
    BaseSmsFragment<SettingBirthDayCreateCardBinding, IdentifyViewModel>() {
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * that use activityViewModel.
     */
    override val viewModel: IdentifyViewModel by activityViewModel()
    private val viewBinding get() = binding
    private var datePickerDialog: DatePickerBottomSheet? = null
    /**
     * The pattern is switched with applyPattern between "yyyy/MM/dd" for display and "yyyy-MM-dd"
     * for the card data. Any new use must set its pattern first.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
    /**
     * Holds the day the date picker opens on. It is seeded in setupViews and overwritten by the
     * birthDateState observer once a date exists.
     */
    private val datePickerCalendar = Calendar.getInstance(Locale.JAPAN)

    private val birthDateState = MutableStateFlow<Date?>(null)
    /**
     * Built on the fragment's lifecycleScope with Eagerly, so the mapping runs from construction
     * for the fragment's whole life, not only while the view exists.
     */
    private val birthDateTextState: StateFlow<String?> =
        birthDateState
            .map { date ->
                date?.let {
                    dateFormat.applyPattern("yyyy/MM/dd")
                    dateFormat.format(it)
                }
            }
            .stateIn(
                scope = lifecycleScope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )
    /**
     * Whether the under-18 confirmation item is ticked. It is only required while the notice is
     * shown.
     */
    private val confirmedState = MutableStateFlow(false)
    private val genderState = MutableStateFlow<Gender?>(null)
    /**
     * birthDate and selectedGender keep the values loaded in setupViews so that isFormValid can
     * reject an unchanged submission.
     */
    private var birthDate: Date? = null
    private var selectedGender: Gender? = null

    private fun setBirthdayLayoutVisible(visible: Boolean) {
        with(viewBinding.layoutBirthday) {
            lnDescriptionBirthDay.setViewVisible(visible)
            // Hiding the notice clears the tick, so a confirmation given for an earlier under-18
            // date does not carry over to a later one.
            if (visible.not()) confirmedState.value = false
        }
    }

    /**
     * Checks run in order, and the first failure returns false: a gender is chosen, the date
     * formats to non-blank text, InputValidator returns no messages, and the date or gender
     * differs from the loaded values. Example: the same date and gender as loaded gives false even
     * when both are valid.
     */
    private fun isFormValid(): Boolean {
        if (genderState.value == null) {
            return false
        }

        val birthdayText = birthDateState.value?.let {
            dateFormat.applyPattern("yyyy/MM/dd")
            dateFormat.format(it)
        }
        if (birthdayText.isNullOrBlank()) {
            return false
        }

        if (InputValidator.validateBirthDay(requireContext(), birthdayText).isNotEmpty()) {
            return false
        }

        // 生年月日も性別も変更されていない場合は無効
        if (birthDate == birthDateState.value && selectedGender == genderState.value) {
            return false
        }

        // isShown is true only if the view and all its ancestors are visible and attached. While
        // the notice is on screen, the tick decides the result.
        if (viewBinding.layoutBirthday.lnDescriptionBirthDay.isShown()) {
            return viewBinding.layoutBirthday.lnConfirmBirthDay.isSelected
        }

        return true
    }

    private fun removeDatePickerDialog() {
        // Looks the sheet up by the same tag passed to show, so it is found even if
        // datePickerDialog was not set.
        val fragment = childFragmentManager.findFragmentByTag(DatePickerBottomSheet::class.java.name)
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
            datePickerDialog = null
        }
    }

    @SuppressLint("CheckResult")
    override fun setupViews() {
        //初期タイトル設定
        viewModel.setTitle(
            0,
            resources.getString(R.string.text_confirmation_of_date_of_birth_and_gender)
        )

        //生年月日を設定
        birthDate = viewModel.cardState.value?.dateBirth?.let {
            try {
                // Card dates are stored as "yyyy-MM-dd". A parsed date also sets confirmedState,
                // so a stored date counts as already confirmed. Unparseable text leaves birthDate
                // null.
                dateFormat.applyPattern("yyyy-MM-dd")
                dateFormat.parse(it)?.also { confirmedState.value = true }
            } catch (_: ParseException) {
                null
            }
        }
        birthDateState.value = birthDate
        viewBinding.layoutBirthday.edtInputBirthDay.hint = DateTextUtils.initialDateString()
        // Seeds the picker's starting day from whatever the field currently displays, through
        // DateTextUtils.
        datePickerCalendar.time = DateTextUtils.parseDisplayedDate(viewBinding.layoutBirthday.edtInputBirthDay)

        //選択された性別を設定
        selectedGender = viewModel.cardState.value?.gender?.let {
            val value = it.toInt()
            try {
                // A value that Gender.fromValue rejects leaves selectedGender null, so no gender
                // view is selected.
                Gender.fromValue(value)
            } catch (_: Exception) {
                null
            }
        }
        genderState.value = selectedGender
    }

    override fun observeData() {
        //設定成功時
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs only while the view is at least STARTED, and it restarts from
            // the current flow value when the view returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.successState.filter { it }.collect {
                    DialogLauncher.DialogDefaults.messageDefaults(
                        this@BirthDateFragment,
                        title = resources.getString(R.string.text_set_up),
                        message = resources.getString(R.string.text_content_setting_birthday_and_gender_success),
                        button = resources.getString(R.string.button_confirmation),
                        callback = TodoListCallback(this@BirthDateFragment)
                    )
                }
            }
        }

        //入力された生年月日を監視
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                birthDateState.collect { date ->
                    if (date != null) {
                        datePickerCalendar.time = date
                        // Keeps only year, month and day, so time of day does not affect the
                        // comparison. Example: a date 17 years ago is after cal18, which lies 18
                        // years back, so the notice is shown.
                        val date1 = GregorianCalendar(
                            datePickerCalendar[Calendar.YEAR],
                            datePickerCalendar[Calendar.MONTH],
                            datePickerCalendar[Calendar.DATE]
                        )
                        // 18歳未満の場合は説明を表示
                        val cal18 = GregorianCalendar()
                        cal18.add(Calendar.YEAR, -18)
                        setBirthdayLayoutVisible(cal18.before(date1))
                    } else {
                        setBirthdayLayoutVisible(false)
                    }
                    // Every observer recomputes the button, because isFormValid reads all three
                    // flows.
                    viewBinding.btnDone.setButtonSelected(isFormValid())
                }
            }
        }

        //生年月日のテキストを観察して、UIに表示
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                birthDateTextState.collect { dateText ->
                    viewBinding.layoutBirthday.edtInputBirthDay.text =
                        dateText?.replace("-", "/")
                }
            }
        }

        //生年月日の確認チェック
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                confirmedState.collect {
                    viewBinding.layoutBirthday.lnConfirmBirthDay.isSelected = it
                    viewBinding.btnDone.setButtonSelected(isFormValid())
                }
            }
        }

        //性別選択の監視
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                genderState.collect { gender ->
                    getGenderViews().forEach { view ->
                        view.isSelected = view.tag as? Gender == gender
                    }
                    viewBinding.btnDone.setButtonSelected(isFormValid())
                }
            }
        }
    }

    override fun loadData() {
        launchJob {
            // 次へボタン押下処理
            val viewClick = viewBinding.btnDone.viewClick
            // Clicks pass only while the form is valid. Taps within 1000 ms of an accepted one are
            // dropped, and the handler runs on the main thread.
            Observable.create(ClickSubscriber(viewClick, null, 0)).filter { isFormValid() }
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Switches the pattern to the card format before formatting. A null date is
                    // sent as null.
                    dateFormat.applyPattern("yyyy-MM-dd")
                    viewModel.register(
                        birthDateState.value?.let { dateFormat.format(it) },
                        genderState.value
                    )
                }
        }

        //生年月日の確認チェックボックステキストクリックイベント
        viewBinding.layoutBirthday.lnConfirmBirthDay.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own last accepted time, and clicks within 300 ms of it are
            // ignored. The same guard is repeated for the other listeners below.
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 300L) {
                    confirmedState.value = !confirmedState.value
                    lastClickTime = currentTimeMillis
                }
            }
        })

        //入力された生年月日クリックイベント
        viewBinding.layoutBirthday.edtInputBirthDay.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 300L) {
                    // The picker receives its starting day as epoch milliseconds through the
                    // arguments bundle.
                    val dateValue = datePickerCalendar.timeInMillis
                    val listener = object : DatePickerBottomSheet.DateSelectListener {
                        override fun onCancel() = Unit
                        override fun onDateSelected(date: Date, isChange: Boolean) {
                            val picked = Calendar.getInstance().apply { time = date }
                            val (year, month, day) = Triple(picked[Calendar.YEAR], picked[Calendar.MONTH], picked[Calendar.DATE])
                            try {
                                // Calendar.set(year, month, day) keeps the current time-of-day
                                // fields, so the stored date carries the time of the selection.
                                val selectedDate = Calendar.getInstance().apply {
                                    set(year, month, day)
                                }.time

                                val date1 = GregorianCalendar(year, month, day)
                                val cal18 = GregorianCalendar()
                                cal18.add(Calendar.YEAR, -18)

                                // Applies the notice immediately and clears the tick for ages of
                                // 18 or more. The birthDateState observer then repeats this when
                                // the new date is emitted.
                                viewBinding.layoutBirthday.lnDescriptionBirthDay.setViewVisible(cal18.before(date1))
                                if (!cal18.before(date1)) {
                                    confirmedState.value = false
                                }

                                birthDateState.value = selectedDate
                                // The sheet is removed after every successful pick. onCancel
                                // leaves the state untouched.
                                removeDatePickerDialog()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    val dialog = DatePickerBottomSheet(listener).apply {
                        arguments = Bundle().apply {
                            putLong("extra_fragment_bottom_sheet_send_data", dateValue)
                        }
                    }
                    datePickerDialog = dialog

                    dialog.show(childFragmentManager, DatePickerBottomSheet::class.java.name)
                    // The debounce time is recorded only after the sheet has been shown.
                    lastClickTime = currentTimeMillis
                }
            }
        })

        //性別選択イベント
        getGenderViews().forEach { genderView ->
            genderView.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 300L) {
                        genderState.value = genderView.tag as? Gender
                        lastClickTime = currentTimeMillis
                    }
                }
            })
        }
    }

    /**
     * Rebuilds the list on each call and tags every view with its Gender. Click handlers and the
     * gender observer read these tags.
     */
    fun getGenderViews(): ArrayList<View> {
        return listOf(
            Pair(viewBinding.tvMale, Gender.MALE),
            Pair(viewBinding.tvFemale, Gender.FEMALE),
            Pair(viewBinding.tvUnknown, Gender.OTHERS)
        ).map { pair ->
            pair.first.apply {
                tag = pair.second
            }
        } as ArrayList<View>
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the sheet only if its dialog is still showing when the view goes away, then
        // drops the reference.
        datePickerDialog?.dialog?.let {
            if (it.isShowing) {
                datePickerDialog?.dismiss()
                datePickerDialog = null
            }
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }

    override fun createBinding(inflater: LayoutInflater) =
        SettingBirthDayCreateCardBinding.inflate(inflater, null, false)
}

/*
 * Collects a birth date and gender for a campaign and enables the done button only when the form
 * is valid and differs from the values stored on the card. setupViews seeds the state flows from
 * the view model's card data. observeData collectors then turn each flow change into view state,
 * and every collector re-runs isFormValid. Birth dates after the date eighteen years ago reveal a
 * description panel whose confirm checkbox must be ticked. loadData wires the click handlers, and
 * the throttled done-button clicks go to BirthDaySubmitClickListener.
 */
package app.campaign.birthday

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dorvotor.DorvoTorViewModel
import app.databinding.BirthdayCampaignBinding
import app.dialog.DialogLauncher.Companion.showDialog
import app.format.ClickSubscriber
import app.format.DateTextUtils
import app.format.InputValidator
import app.models.card.Gender
import app.sms2.BaseSmsFragment
import app.ui.dialog.DatePickerBottomSheet
import app.extensions.setViewVisible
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

class BirthdayCampaignFragment : BaseSmsFragment<BirthdayCampaignBinding, DorvoTorViewModel>() {

    override val viewModel: DorvoTorViewModel by activityViewModel()

    /**
     * This formatter is shared and its pattern is switched with applyPattern before each use, so
     * every caller must set the pattern it needs first.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
    private val datePickerCalendar: Calendar = Calendar.getInstance(Locale.JAPAN)

    private var selectedDate: Date? = null
    val birthDateFlow: MutableStateFlow<Date?> = MutableStateFlow(null)

    /**
     * Started eagerly on the fragment's lifecycleScope, so it keeps the latest formatted text even
     * while no view collector is active.
     */
    private val birthDateTextFlow: StateFlow<String?> = birthDateFlow
        .map {
            it?.let {
                dateFormat.applyPattern(FORMAT_DATE)
                dateFormat.format(it)
            }
        }
        .stateIn(lifecycleScope, SharingStarted.Eagerly, null)

    private var selectedGender: Gender? = null
    private val isConfirmed: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val selectedGenderFlow: MutableStateFlow<Gender?> = MutableStateFlow(null)
    private var birthdayDialog: DatePickerBottomSheet? = null

    @SuppressLint("CheckResult")
    override fun setupViews() {
        // Posts an error result under ERROR_CODE that carries the date and gender confirmation
        // message.
        viewModel.postErrorResult(
            code = ERROR_CODE,
            message = resources.getString(R.string.text_confirmation_of_date_of_birth_and_gender)
        )

        // Stored dates use dashes; an unparsable value leaves selectedDate null. A parsed date
        // pre-sets isConfirmed, but the birthDateFlow collector clears it again when the date does
        // not show the description panel.
        selectedDate = viewModel.cardLiveData.value?.dateBirth?.let {
            val date = try {
                dateFormat.applyPattern("yyyy-MM-dd")
                dateFormat.parse(it)
            } catch (e: ParseException) {
                null
            }
            date?.let {
                isConfirmed.value = true
            }
            date
        }

        birthDateFlow.value = selectedDate

        //set format for default
        requireBinding().layoutBirthday.labelText.hint = DateTextUtils.initialDateString()

        // The picker's starting date comes from whatever the label displays at this point.
        datePickerCalendar.time = DateTextUtils.parseDisplayedDate(requireBinding().layoutBirthday.labelText)

        //set gender
        selectedGender = try {
            Gender
                .fromValue(viewModel.cardLiveData.value?.gender?.toInt()!!)
        } catch (_: Exception) {
            null
        }

        // selectedDate and selectedGender keep the initial values, and isFormValid compares the
        // flows against them to require a change.
        selectedGenderFlow.value = selectedGender
    }

    override fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Only true emissions open the success dialog, and its positive button runs
                // DorvoTorOpener.
                viewModel.countdownStateFlow
                    .filter { it }
                    .collect {
                        showDialog(
                            launcher = this@BirthdayCampaignFragment,
                            title = resources.getString(R.string.text_set_up),
                            message = resources.getString(R.string.text_content_setting_birthday_and_gender_success),
                            positiveText = resources.getString(R.string.button_confirmation),
                            onPositive = DorvoTorOpener(this@BirthdayCampaignFragment)
                        )
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                birthDateFlow.collect { date ->
                    date?.let {
                        datePickerCalendar.time = it
                        // This rebuilds the birthday at midnight. Subtracting 18 years from now
                        // keeps the current time of day. Someone born exactly 18 years ago today
                        // therefore gets a midnight that falls before calendarAge, and the panel
                        // stays hidden. A birthday one day later is after calendarAge, so the
                        // panel is shown.
                        val selectedBirthday = GregorianCalendar(
                            datePickerCalendar.get(Calendar.YEAR),
                            datePickerCalendar.get(Calendar.MONTH),
                            datePickerCalendar.get(Calendar.DATE),
                        )
                        val calendarAge = GregorianCalendar().apply {
                            add(Calendar.YEAR, -18)
                        }
                        setDescriptionVisible(calendarAge.before(selectedBirthday))
                    } ?: run {
                        setDescriptionVisible(false)
                    }

                    // Visibility is set just above, and isFormValid reads
                    // descriptionPanel.isShown, so this must run after setDescriptionVisible.
                    requireBinding().btnDone.setButtonSelected(isFormValid())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                birthDateTextFlow.collect {
                    // Writes null when no date is selected.
                    requireBinding().layoutBirthday.labelText.text = it?.replace("-", "/")
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                isConfirmed.collect {
                    requireBinding().layoutBirthday.confirmPanel.isSelected = it
                    requireBinding().btnDone.setButtonSelected(isFormValid())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedGenderFlow.collect { gender ->
                    (getGenderViews()).forEach {
                        it.isSelected = it.tag as? Gender == gender
                    }
                    requireBinding().btnDone.setButtonSelected(isFormValid())
                }
            }
        }
    }

    override fun loadData() {
        addDisposable {
            // Taps on the submit button are throttled to one per second
            Observable.create(
                ClickSubscriber(
                    requireBinding().btnDone.viewClick,
                    BirthDayCallback(this@BirthdayCampaignFragment),
                    0
                )
            )
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BirthDaySubmitClickListener(this@BirthdayCampaignFragment))
        }

        // Click on checkbox date of birth
        requireBinding().layoutBirthday.confirmPanel.setOnClickListener(object :
            View.OnClickListener {
            // Each listener keeps its own timestamp, which starts at zero, so the first click
            // always passes.
            var lastClickTime: Long = 0L

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks within 300 ms of the previous one
                if (currentTimeMillis - lastClickTime > 300L) {
                    isConfirmed.value = !isConfirmed.value
                    lastClickTime = currentTimeMillis
                }
            }
        })

        //Click on date of birth
        requireBinding().layoutBirthday.labelText.setOnClickListener(object :
            View.OnClickListener {
            var lastClickTime: Long = 0L

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 300L) {
                    val callback = DatePickerCallback(this@BirthdayCampaignFragment)
                    // The picker receives the current calendar time in millis and is tagged with
                    // its class name, so removeDatePicker can later find it.
                    birthdayDialog = DatePickerBottomSheet(callback).apply {
                        arguments = Bundle().apply {
                            putLong("extra_fragment_bottom_sheet_send_data", datePickerCalendar.timeInMillis)
                        }
                    }
                    birthdayDialog?.show(
                        childFragmentManager,
                        DatePickerBottomSheet::class.java.name
                    )
                    lastClickTime = currentTimeMillis
                }
            }
        })

        //Click on Gender form
        (getGenderViews()).forEach {
            it.setOnClickListener(object : View.OnClickListener {
                var lastClickTime: Long = 0L

                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 300L) {
                        selectedGenderFlow.value = it.tag as? Gender
                        lastClickTime = currentTimeMillis
                    }
                }
            })
        }
    }

    /**
     * All four conditions must hold. A gender must be chosen. A date must be set and pass
     * InputValidator, which signals success with an empty string. The date or gender must differ
     * from the initial values. The description panel must be hidden, or its confirm box ticked. A
     * null date short-circuits before the validator, so it never receives the "null" string.
     */
    private fun isFormValid(): Boolean {
        return selectedGenderFlow.value != null && (
                !birthDateFlow.value?.let {
                    dateFormat.applyPattern(FORMAT_DATE)
                    dateFormat.format(it)
                }.isNullOrBlank() && InputValidator.validateBirthDay(
                    requireContext(),
                    birthDateFlow.value?.let {
                        dateFormat.applyPattern(FORMAT_DATE)
                        dateFormat.format(it)
                    }.toString()
                ).isEmpty()) &&
                (selectedDate != birthDateFlow.value || selectedGender != selectedGenderFlow.value) &&
                (!requireBinding().layoutBirthday.descriptionPanel.isShown || requireBinding().layoutBirthday.confirmPanel.isSelected)
    }

    /**
     * Hiding the panel clears the confirmation, which makes the isConfirmed collector deselect the
     * checkbox and recompute the button.
     */
    private fun setDescriptionVisible(visible: Boolean) {
        requireBinding().layoutBirthday.descriptionPanel.setViewVisible(visible)

        if (!visible) {
            isConfirmed.value = false
        }
    }

    /**
     * Returns the male, female and unknown views in that order, with each view's tag set to its
     * Gender as a side effect.
     */
    private fun getGenderViews() =
        arrayListOf(
            Pair(requireBinding().tvMale, Gender.MALE),
            Pair(requireBinding().tvFemale, Gender.FEMALE),
            Pair(requireBinding().tvUnknown, Gender.OTHERS)
        ).map {
            it.first.tag = it.second
            return@map it.first
        }

    fun removeDatePicker() {
        // The reference is cleared only when a picker with that tag is found and removed.
        childFragmentManager.findFragmentByTag(DatePickerBottomSheet::class.java.name)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
            birthdayDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the picker only if its dialog is currently showing.
        birthdayDialog?.takeIf { it.dialog?.isShowing == true }?.also {
            it.dismiss()
            birthdayDialog = null
        }
    }

    override fun createBinding(inflater: LayoutInflater): BirthdayCampaignBinding =
        BirthdayCampaignBinding.inflate(inflater)

    private  fun requireBinding(): BirthdayCampaignBinding = binding

    companion object {
        const val ERROR_CODE = 0

        private const val FORMAT_DATE = "yyyy/MM/dd"
    }
}

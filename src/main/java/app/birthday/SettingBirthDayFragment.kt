/*
 * Lets the user view and change their birth date, and requires an extra confirmation toggle when
 * the chosen date makes them younger than 18. User data from the activity-shared view model seeds
 * both the stored date and birthDateFlow. Flow collectors, which run while the view is started,
 * then drive the date text, the under-18 description, the confirmation state and the field's
 * enabled state. Each of these recomputes the Done button through isConfirmEnabled. Done clicks
 * are throttled to one per second and handed to BirthDayUpdater.
 */
package app.birthday

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.dialog.DialogLauncher
import app.extensions.setViewVisible
import app.format.ClickSubscriber
import app.format.DateTextUtils
import app.format.InputValidator
import app.format.NotifyObserver
import profile.SettingAccountVM
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import app.ui.binding.FragmentSettingBirthDayBinding
import app.ui.dialog.DatePickerBottomSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.data.models.UserModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingBirthDayFragment : BaseSmsFragment<FragmentSettingBirthDayBinding, SettingAccountVM>() {
    /**
     * Scoped to the activity, so every fragment that requests it with the activity as owner gets
     * the same instance and the same LiveData.
     */
    override val viewModel: SettingAccountVM by viewModel(ownerProducer = { requireActivity() })
    /**
     * Throws if read before the binding is created or after it has been released.
     */
    private val viewBinding: FragmentSettingBirthDayBinding
        get() = binding!! as FragmentSettingBirthDayBinding

    /**
     * This formatter is shared, and its pattern is switched with applyPattern in both observeData
     * and isConfirmEnabled, so each use sets its own pattern first.
     */
    internal val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
    /**
     * Start date passed to the date picker; it follows every non-null value of birthDateFlow.
     */
    private var calendar: Calendar = Calendar.getInstance(Locale.JAPAN)
    /**
     * Currently chosen date; null means no date, which hides the description and keeps Done off.
     */
    internal val birthDateFlow = MutableStateFlow<Date?>(null)
    private val confirmSelectedFlow = MutableStateFlow(false)
    /**
     * Uses its own formatter, so pattern changes on dateFormat cannot affect the text. Because it
     * starts eagerly in the fragment's lifecycle scope, the mapping keeps running when the view is
     * gone.
     */
    private val birthDateTextFlow: StateFlow<String?> = birthDateFlow
        .map { date ->
            date?.let {
                val format = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
                format.format(it) // => "yyyy/MM/dd" representation
            }
        }
        .stateIn(lifecycleScope, SharingStarted.Eagerly, null)
    /**
     * Defaults to true until the loaded user says otherwise.
     */
    private val allowUpdateFlow = MutableStateFlow(true)

    /**
     * Date as loaded from the user record; isConfirmEnabled keeps Done off while the chosen date
     * still equals it.
     */
    private var birthDate: Date? = null

    @SuppressLint("CheckResult")
    override fun setupViews() {
        viewBinding.layoutBirthday.edtInputBirthDay.hint = DateTextUtils.initialDateString()
        // The picker's start date comes from the field's current contents until a real date
        // arrives from birthDateFlow.
        calendar.time = DateTextUtils.parseDisplayedDate(viewBinding.layoutBirthday.edtInputBirthDay)
    }

    override fun observeData() {
        viewModel.userLiveData.observe(this, NotifyObserver<UserModel?> {
            // Stored dates use dashes, for example "2000-05-17". A date that parses counts as
            // already confirmed, while a parse failure clears the date.
            it!!.dateBirth?.let { textDate ->
                try {
                    dateFormat.applyPattern("yyyy-MM-dd")
                    val date = dateFormat.parse(textDate)
                    if (date != null) {
                        confirmSelectedFlow.value = true
                    }
                    date
                } catch (_: ParseException) {
                    null
                }
            }.also { date ->
                birthDate = date
                birthDateFlow.value = date
            }
            allowUpdateFlow.value = it.allowUpdateProfile
        })

        viewModel.dateBirthResult.observe(this, NotifyObserver {
            showMessageDialog(
                resources.getString(R.string.text_set_up),
                resources.getString(R.string.text_content_setting_birthday_success),
                resources.getString(R.string.button_confirmation),
                DialogDismissListener(this@SettingBirthDayFragment)
            )
        })

        viewModel.apiErrors.observe(this, NotifyObserver<Throwable> { showApiError(it) })

        // Each collector stops when the view drops below STARTED and resumes with the flow's
        // current value on restart.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                birthDateFlow.collect { date ->
                    if (date != null) {
                        calendar.time = date
                        // Rebuilding from year, month and day drops the time of day, so the
                        // birthday sits at midnight.
                        val userBirthDay = GregorianCalendar(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                        )
                        // The description is shown for users younger than 18 years
                        val calendarMax = GregorianCalendar()
                        // The cutoff keeps the current time of day. A birthday exactly 18 years
                        // ago today falls at midnight before the cutoff, so it counts as 18 and
                        // hides the description.
                        calendarMax.add(Calendar.YEAR, -18)
                        val isVisible = calendarMax.before(userBirthDay)
                        // Hiding the description also clears the confirmation, via
                        // setDescriptionVisible.
                        setDescriptionVisible(isVisible)
                    } else {
                        setDescriptionVisible(false)
                    }
                    viewBinding.btnDone.setButtonSelected(isConfirmEnabled())
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                birthDateTextFlow.collect { dateText ->
                    viewBinding.layoutBirthday.edtInputBirthDay.text = dateText?.replace("-", "/")
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                confirmSelectedFlow.collect { selected ->
                    viewBinding.layoutBirthday.lnConfirmBirthDay.isSelected = selected
                    viewBinding.btnDone.setButtonSelected(isConfirmEnabled())
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When updates are not allowed, the field and toggle stop taking input and a
                // notice is shown.
                allowUpdateFlow.collect { allowUpdate ->
                    viewBinding.layoutBirthday.edtInputBirthDay.isEnabled = allowUpdate
                    viewBinding.layoutBirthday.edtInputBirthDay.isClickable = allowUpdate

                    viewBinding.layoutBirthday.lnConfirmBirthDay.isEnabled = allowUpdate
                    viewBinding.layoutBirthday.lnConfirmBirthDay.isClickable = allowUpdate

                    viewBinding.tvMessageNotAllowEdit.isVisible = allowUpdate.not()

                    // Every emission turns Done off; only a later date, toggle or click event
                    // turns it back on.
                    viewBinding.btnDone.setButtonSelected(false)
                }
            }
        }
    }

    /**
     * Done is enabled only when all of these hold: updates are allowed, and the date is non-null
     * and formats to a non-blank string with no errors from InputValidator. The date must also
     * differ from the loaded one. Finally, either the under-18 description is not on screen or the
     * confirmation toggle is selected.
     */
    private fun isConfirmEnabled(): Boolean {
        return allowUpdateFlow.value && birthDateFlow.value
            ?.let {
                dateFormat.applyPattern("yyyy/MM/dd")
                dateFormat.format(it)
            }?.takeIf { it.isNotBlank() }
            ?.let { InputValidator.validateBirthDay(requireContext(), it).isEmpty() } == true
            && birthDate != birthDateFlow.value
            && ( viewBinding.layoutBirthday.lnDescriptionBirthDay.isShown.not() || viewBinding.layoutBirthday.lnConfirmBirthDay.isSelected )
    }

    override fun loadData() {
        launchJob {
            val viewClick = viewBinding.btnDone.getViewClick()
            val sources = ClickSubscriber(viewClick, RefreshListener(this), 0)
            val onDoneClick = BirthDayUpdater(this)
            // throttleFirst passes the first click and drops any others within the following
            // second; the surviving clicks reach BirthDayUpdater on the main thread.
            Observable.create(sources)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onDoneClick)
        }
        viewBinding.layoutBirthday.lnConfirmBirthDay.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // A click within 300 ms of the last accepted one is ignored; only accepted clicks
                // move lastClickTime forward.
                val isDoubleClick = currentTime - lastClickTime <= 300
                if (isDoubleClick.not()) {
                    v.isSelected = v.isSelected.not()
                    // Pushing the new state into the flow keeps it in step with the view's
                    // selection, which the confirm check reads.
                    confirmSelectedFlow.value = v.isSelected
                    viewBinding.btnDone.setButtonSelected(isConfirmEnabled())
                    lastClickTime = currentTime
                }
            }
        })
        viewBinding.layoutBirthday.edtInputBirthDay.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                val isDoubleClick = currentTime - lastClickTime <= 300
                if (isDoubleClick.not()) {
                    // The calendar's current time is handed to the picker as its initial value
                    // under the bundle key below.
                    val calendarMillis = calendar.timeInMillis
                    val callback = DatePickerBottomSheet(
                        DatePickerCallback(
                            this@SettingBirthDayFragment
                        )
                    )
                    // The reference is kept so onDestroyView can dismiss a sheet still on screen.
                    datePickerSheet = callback.apply {
                        arguments = Bundle().apply {
                            putLong(
                                "extra_fragment_bottom_sheet_send_data",
                                calendarMillis
                            )
                        }
                        show(
                            this@SettingBirthDayFragment.childFragmentManager,
                            DatePickerBottomSheet::class.java.name
                        )
                    }
                    // Same 300 ms guard as the toggle, so a quick double tap does not open two
                    // sheets.
                    lastClickTime = currentTime
                }
            }
        })
    }

    private var datePickerSheet: DatePickerBottomSheet? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The sheet is dismissed and its reference cleared only when its dialog is showing;
        // otherwise the reference stays.
        datePickerSheet?.run {
            if (dialog?.isShowing == true) {
                dismiss()
                datePickerSheet = null
            }
        }
    }

    companion object {
        val TAG: String = SettingBirthDayFragment::class.java.simpleName
    }

    /**
     * The sheet is found by the same tag it was shown with in the child fragment manager. commit
     * runs the removal asynchronously.
     */
    internal fun dismissDatePicker() {
        val fragment = childFragmentManager
            .findFragmentByTag(DatePickerBottomSheet::class.java.name)
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
            datePickerSheet = null
        }
    }

    /**
     * Clearing the confirmation on hide means the description always reappears unconfirmed.
     */
    private fun setDescriptionVisible(isVisible: Boolean) {
        viewBinding.layoutBirthday.lnDescriptionBirthDay.setViewVisible(isVisible)
        if (isVisible.not()) {
            confirmSelectedFlow.value = false
        }
    }

    /**
     * Inflated without a parent view.
     */
    override fun createBinding(inflater: LayoutInflater): FragmentSettingBirthDayBinding {
        return FragmentSettingBirthDayBinding.inflate(inflater)
    }
}

/*
 * A bottom-sheet date picker that reports to a DateSelectListener. onCreateView checks that three
 * views exist and builds the binding. onViewCreated picks the starting calendar, caps the picker
 * at the current time and wires the title and footer clicks. A title click reports the calendar's
 * time; a footer click dismisses the sheet and calls onCancel. After re-creation from saved state,
 * the sheet closes itself in onCreate.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DatePanelBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class DatePickerBottomSheet(val listener: DateSelectListener) :
    BottomSheetDialogFragment() {


    private lateinit var binding: DatePanelBinding

    interface DateSelectListener {
        fun onDateSelected(date: Date, isChange: Boolean)
        fun onCancel()
    }

    /**
     * Holds the selected date shared with the click handlers. A caller may set it before showing
     * the sheet to preselect a date; otherwise onViewCreated fills it.
     */
    var calendar: Calendar? = null

    private inner class SwitchClicked : View.OnClickListener {
        override fun onClick(v: View?) {
            // Always reports isChange as true, and does nothing while calendar is still null.
            calendar?.let { listener.onDateSelected(it.time, true) }
        }
    }

    private inner class TwoClicked : View.OnClickListener {
        override fun onClick(v: View?) {
            // Dismisses first, so the sheet is already closing when the listener hears onCancel.
            dismiss()
            listener.onCancel()
        }
    }

    /** For the system's re-creation (a rotation), which closes the sheet in onCreate: its listener is gone. */
    constructor() : this(object : DateSelectListener {
        override fun onDateSelected(date: Date, isChange: Boolean) {}
        override fun onCancel() {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the system re-created the sheet, so it closes instead of showing
        // with the no-op listener.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.fragment_date_picker_bottom_sheet, container, false)

        // Id of the view that is checked next; reported when it is missing
        var missingId = R.id.datePickerBirthDay
        val datePickerBirthDay = i1_2.l(rootView, R.id.datePickerBirthDay) as DatePicker?
        if (datePickerBirthDay != null) {
            missingId = R.id.tvAcceptBottomSheet
            val tvAcceptBottomSheet = i1_2.l(rootView, R.id.tvAcceptBottomSheet) as AppCompatTextView?
            if (tvAcceptBottomSheet != null) {
                missingId = R.id.tvCancelBottomSheet
                val tvCancelBottomSheet = i1_2.l(rootView, R.id.tvCancelBottomSheet) as AppCompatTextView?
                if (tvCancelBottomSheet != null) {
                    binding = DatePanelBinding(rootView as ConstraintLayout, datePickerBirthDay, tvAcceptBottomSheet, tvCancelBottomSheet)
                    return rootView
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setOnShowListener(BottomSheetShowListener())

        // An existing calendar wins. Otherwise the arguments supply the time, and a missing key
        // gives getLong's default of 0, the epoch. Without arguments the calendar stays at now.
        val current = calendar ?: Calendar.getInstance(Locale.JAPAN).apply {
            arguments?.let { timeInMillis = it.getLong("extra_fragment_bottom_sheet_send_data") }
        }
        calendar = current

        val year = current.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, as DatePicker.init expects, so March passes unchanged as
        // 2.
        val month = current.get(Calendar.MONTH)
        val day = current.get(Calendar.DAY_OF_MONTH)
        // Create date format
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        sdf.format(current.time)

        // Taken once here, so dates after this moment cannot be picked.
        val maxBirthDate: Long = Calendar.getInstance(Locale.JAPAN).getTimeInMillis()
        binding.datePicker.setMaxDate(maxBirthDate)
        binding.datePicker.init(year, month, day, DateChangeListener(this, current))
        binding.titleText.setOnClickListener(SwitchClicked())
        binding.footerText.setOnClickListener(TwoClicked())
    }


}

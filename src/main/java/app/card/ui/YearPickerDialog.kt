/*
 * Dialog with a number picker for choosing one entry from a list of year labels. createBinding
 * checks for the picker container and the picker itself. setupView copies the labels into an
 * array, limits the picker to their indices and preselects selectedYear. Each change is reported
 * through YearPickerValueListener. The picker works with indices, so selectedYear and the values
 * passed to onYearSelected are positions in years, not year numbers.
 */
package app.card.ui

import android.view.View
import android.content.Context
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PickerPanelBinding
import app.sms2.BaseDialog
import app.ui.dialog.MultiClickListener
import app.ui.dialog.SwitchClickListener
import jp.velmero.R
import picker.YearPickerCallback
import androidx.datastore.preferences.protobuf.i1_2
import androidx.viewbinding.ViewBinding

class YearPickerDialog(context: Context, val years: ArrayList<String>, val selectedYear: Int, listener: YearPickerCallback) : BaseDialog(context) {
    companion object{
        const val DEFAULT_INT = 0
    }

    /**
     * The YearPickerCallback is stored as a YearSelectListener, so it must implement that
     * interface; YearPickerValueListener calls it on each change.
     */
    val listener: YearSelectListener = listener

    /**
     * Sized to match years and filled in setupView, because NumberPicker.displayedValues takes an
     * array.
     */
    val displayedYears = arrayOfNulls<String>(years.size)

    // Inflates the layout and fails with the name of the first missing view
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_year_picker, null, false)
        // id starts at the container and switches to the picker only after the container is found,
        // so the error names whichever view is missing.
        var id = R.id.clNumberPicker
        val numberPickerLayout = i1_2.l(view, R.id.clNumberPicker) as ConstraintLayout?
        if (numberPickerLayout != null) {
            val root = view as ConstraintLayout
            val numberPicker = i1_2.l(view, R.id.numberPickerYear) as NumberPicker?
            if (numberPicker != null) {
                return PickerPanelBinding(root, numberPickerLayout, root, numberPicker)
            }
            id = R.id.numberPickerYear
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupView() {
        for (i in years.indices) {
            displayedYears[i] = years[i]
        }
        (binding as PickerPanelBinding).numberPicker.apply {
            minValue = 0
            // The range covers the label indices; with 5 years it is 0..4.
            maxValue = displayedYears.size - 1
            displayedValues = displayedYears
            // The wheel stops at the first and last year instead of looping around.
            wrapSelectorWheel = false
            // value is an index into years; for example, 2 selects the third label.
            value = selectedYear
            setOnValueChangedListener(YearPickerValueListener(this@YearPickerDialog))
            setOnClickListener(SwitchClickListener(this@YearPickerDialog, 2))
        }
    }

    /**
     * The right panel uses a multi-purpose listener with selector 1, and the left panel dismisses
     * the dialog.
     */
    override fun setupListeners() {
        (binding as PickerPanelBinding).rightPanel.setOnClickListener(MultiClickListener(this, 1))
        (binding as PickerPanelBinding).leftPanel.setOnClickListener(DismissClickListener())
    }

    interface YearSelectListener {
        fun onYearSelected(year: Int)
    }

}

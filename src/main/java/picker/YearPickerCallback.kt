package picker

import app.card.ui.YearPickerDialog

/**
 * Receives the year index the user picks in YearPickerDialog.
 */
interface YearPickerCallback : YearPickerDialog.YearSelectListener

// Stand-in for dewinjm's monthyear-picker (com.github.dewinjm:monthyear-picker, JitPack), which no registry serves:
// the listener told of the month and year picked.
package com.dewinjm.monthyearpicker;

public final class MonthYearPickerDialog {

    private MonthYearPickerDialog() {
    }

    public interface OnDateSetListener {
        /** monthOfYear is zero-based, as in Calendar.MONTH. */
        void onDateSet(int year, int monthOfYear);
    }
}

// Stand-in for dewinjm's monthyear-picker (com.github.dewinjm:monthyear-picker, JitPack), which no registry serves:
// a dialog with a month and a year wheel, read from the arguments "month", "year", "min_date", "max_date", "title",
// "monthFormat" and "locale" (app/ui/dialog/MultiClickListener sets them); OK reports the pick to the listener.
package com.dewinjm.monthyearpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import java.util.Calendar;
import java.util.Locale;

public class MonthYearPickerDialogFragment extends DialogFragment {

    private MonthYearPickerDialog.OnDateSetListener onDateSetListener;

    public void setOnDateSetListener(MonthYearPickerDialog.OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Calendar now = Calendar.getInstance();
        int month = args.getInt("month", now.get(Calendar.MONTH));
        int year = args.getInt("year", now.get(Calendar.YEAR));
        long minDate = args.getLong("min_date", 0L);
        long maxDate = args.getLong("max_date", 0L);
        String title = args.getString("title");
        MonthFormat format = args.getSerializable("monthFormat") instanceof MonthFormat
                ? (MonthFormat) args.getSerializable("monthFormat") : MonthFormat.SHORT;
        Locale locale = args.getSerializable("locale") instanceof Locale
                ? (Locale) args.getSerializable("locale") : Locale.getDefault();

        // The year range comes from min_date and max_date; without them the wheel spans 100 years around year.
        Calendar bound = Calendar.getInstance();
        int minYear = year - 50;
        int maxYear = year + 50;
        if (minDate > 0L) {
            bound.setTimeInMillis(minDate);
            minYear = bound.get(Calendar.YEAR);
        }
        if (maxDate > 0L) {
            bound.setTimeInMillis(maxDate);
            maxYear = bound.get(Calendar.YEAR);
        }

        String[] monthNames = new String[12];
        Calendar names = Calendar.getInstance(locale);
        names.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 12; i++) {
            names.set(Calendar.MONTH, i);
            monthNames[i] = names.getDisplayName(Calendar.MONTH,
                    format == MonthFormat.LONG ? Calendar.LONG : Calendar.SHORT, locale);
        }

        NumberPicker monthPicker = new NumberPicker(requireContext());
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setValue(Math.max(0, Math.min(11, month)));

        NumberPicker yearPicker = new NumberPicker(requireContext());
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(Math.max(minYear, maxYear));
        yearPicker.setValue(Math.max(minYear, Math.min(yearPicker.getMaxValue(), year)));

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onDateSetListener != null) {
                        onDateSetListener.onDateSet(yearPicker.getValue(), monthPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (title != null) {
            builder.setTitle(title);
        }
        return builder.create();
    }
}

/*
 * Holds a ConstraintLayout root with a DatePicker and a title and a footer text view, stored as
 * given to the constructor. getRoot exposes the root.
 */
package app.binding;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DatePanelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final DatePicker datePicker;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView footerText;

    public DatePanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull DatePicker datePicker,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView footerText
    ) {
        this.root = root;
        this.datePicker = datePicker;
        this.titleText = titleText;
        this.footerText = footerText;
    }

    /**
     * Returns the ConstraintLayout, which is the view to add to a parent or dialog.
     */
    @Override @NonNull public final View getRoot() { return root; }
}

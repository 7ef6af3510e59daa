/*
 * Keeps fifteen views of a detail form: dividers and a separator, an icon, several text views, a
 * submit button and three footer texts. The constructor copies each argument into the field of the
 * same position. There is no separate root field; getRoot returns the first argument.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DetailFormBinding implements ViewBinding {
    /**
     * topDivider is both a field and the view that getRoot returns, so callers get back whatever
     * view was passed in first.
     */
    @NonNull public final View topDivider;
    @NonNull public final View topDividerIcon;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final AppCompatTextView subtitle;
    @NonNull public final View separator;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView valueText;
    @NonNull public final AppCompatTextView labelText;
    @NonNull public final AppCompatTextView detailText;
    @NonNull public final AppCompatTextView noteText;
    @NonNull public final AppCompatTextView hintText;
    @NonNull public final AppCompatButton submitButton;
    @NonNull public final AppCompatTextView footerText;
    @NonNull public final AppCompatTextView footerLabel;
    @NonNull public final AppCompatTextView footerValue;

    public DetailFormBinding(
            @NonNull View topDivider,
            @NonNull View topDividerIcon,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView subtitle,
            @NonNull View separator,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView valueText,
            @NonNull AppCompatTextView labelText,
            @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView noteText,
            @NonNull AppCompatTextView hintText,
            @NonNull AppCompatButton submitButton,
            @NonNull AppCompatTextView footerText,
            @NonNull AppCompatTextView footerLabel,
            @NonNull AppCompatTextView footerValue
    ) {
        // Assignments follow parameter order one to one. Swapping two arguments of the same type,
        // such as two AppCompatTextViews, compiles and silently binds the wrong view.
        this.topDivider = topDivider;
        this.topDividerIcon = topDividerIcon;
        this.icon = icon;
        this.subtitle = subtitle;
        this.separator = separator;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.submitButton = submitButton;
        this.footerText = footerText;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
    }

    /**
     * Returns topDivider. Code that treats getRoot() as the form's outer container receives that
     * view.
     */
    @Override @NonNull public final View getRoot() { return topDivider; }
}

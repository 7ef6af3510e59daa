/*
 * Holds four labels, one text input with its TextInputLayout, and an inner CustomRelativeLayout
 * under a root of the same type. The constructor stores the references unchanged, and getRoot()
 * hands back the outer one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout;

public final class SummaryBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The outer root returned by getRoot().
     */
    @NonNull
    public final CustomRelativeLayout rootView;

    @NonNull
    public final AppCompatTextView labelKey;

    @NonNull
    public final AppCompatTextView labelHint;

    @NonNull
    public final TextInputEditText valueField;

    /**
     * A second CustomRelativeLayout passed separately from rootView; it is not what getRoot()
     * returns.
     */
    @NonNull
    public final CustomRelativeLayout rootLayout;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final AppCompatTextView labelValue;

    @NonNull
    public final AppCompatTextView labelOptional;

    public SummaryBinding(@NonNull CustomRelativeLayout root, @NonNull AppCompatTextView labelKey, @NonNull AppCompatTextView labelHint, @NonNull TextInputEditText valueField, @NonNull CustomRelativeLayout rootLayout, @NonNull TextInputLayout inputLayout, @NonNull AppCompatTextView labelValue, @NonNull AppCompatTextView labelOptional) {
        this.rootView = root;
        this.labelKey = labelKey;
        this.labelHint = labelHint;
        this.valueField = valueField;
        this.rootLayout = rootLayout;
        this.inputLayout = inputLayout;
        this.labelValue = labelValue;
        this.labelOptional = labelOptional;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

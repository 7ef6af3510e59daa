/*
 * Holds a CustomLinearLayout form root with two text fields, their two input layouts, a field
 * container, three label texts and a bottom button, all passed in ready-made. No inflation or
 * lookup happens here, and getRoot returns the root.
 */
package ui.binding.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

public final class BottomFormLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CustomLinearLayout rootView;
    @NonNull
    public final TextInputEditText firstField;
    @NonNull
    public final TextInputEditText secondField;
    @NonNull
    public final TextInputLayout firstLayout;
    @NonNull
    public final TextInputLayout secondLayout;
    @NonNull
    public final CustomLinearLayout fieldContainer;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final BottomButton bottomButton;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final AppCompatTextView thirdLabel;

    /**
     * The argument order differs from the field order: button, first field, second field,
     * container, first layout, second layout, then the first, second and third label. Because
     * same-typed arguments sit next to each other, a swapped pair compiles and quietly crosses the
     * fields.
     */
    public BottomFormLayoutBinding(@NonNull CustomLinearLayout rootView, @NonNull BottomButton buttonNext,
            @NonNull TextInputEditText editCardNumber, @NonNull TextInputEditText editExpires,
            @NonNull CustomLinearLayout linearLayoutForm, @NonNull TextInputLayout textInputLayoutCardNumber,
            @NonNull TextInputLayout textInputLayoutExpires, @NonNull AppCompatTextView textCardNumber,
            @NonNull AppCompatTextView textExpires, @NonNull AppCompatTextView textProblemCard) {
        this.rootView = rootView;
        this.firstField = editCardNumber;
        this.secondField = editExpires;
        this.firstLayout = textInputLayoutCardNumber;
        this.secondLayout = textInputLayoutExpires;
        this.fieldContainer = linearLayoutForm;
        this.firstLabel = textCardNumber;
        this.bottomButton = buttonNext;
        this.secondLabel = textExpires;
        this.thirdLabel = textProblemCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

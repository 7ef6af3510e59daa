package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * Holds the views of a three-field form under a CustomLinearLayout root: a next button, three text
 * inputs each with its TextInputLayout, an inner container and a label. The constructor stores the
 * references as given and performs no lookup or check, so the views must come from the caller.
 */
public final class ExtendedFormBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot() as the top of the view tree.
     */
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton buttonNext;

    @NonNull
    public final TextInputEditText nameField;

    @NonNull
    public final TextInputEditText phoneField;

    @NonNull
    public final TextInputEditText remarkField;

    /**
     * An inner container distinct from rootView.
     */
    @NonNull
    public final CustomLinearLayout formContainer;

    @NonNull
    public final TextInputLayout tilName;

    @NonNull
    public final TextInputLayout tilPhone;

    @NonNull
    public final TextInputLayout tilRemark;

    @NonNull
    public final AppCompatTextView labelVerify;

    public ExtendedFormBinding(@NonNull CustomLinearLayout root, @NonNull BottomButton buttonNext, @NonNull TextInputEditText nameField, @NonNull TextInputEditText phoneField, @NonNull TextInputEditText remarkField, @NonNull CustomLinearLayout formContainer, @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilRemark, @NonNull AppCompatTextView labelVerify) {
        this.rootView = root;
        this.buttonNext = buttonNext;
        this.nameField = nameField;
        this.phoneField = phoneField;
        this.remarkField = remarkField;
        this.formContainer = formContainer;
        this.tilName = tilName;
        this.tilPhone = tilPhone;
        this.tilRemark = tilRemark;
        this.labelVerify = labelVerify;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

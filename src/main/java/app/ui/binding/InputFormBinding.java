package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * Holds an email input with its TextInputLayout, a next button and a form container.
 */
public final class InputFormBinding implements z2.a_2 {

    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton buttonNext;

    @NonNull
    public final TextInputEditText emailField;

    @NonNull
    public final CustomLinearLayout formContainer;

    @NonNull
    public final TextInputLayout tilEmail;

    /**
     * Only stores the given references; getRoot returns root, not formContainer.
     */
    public InputFormBinding(@NonNull CustomLinearLayout root, @NonNull BottomButton buttonNext, @NonNull TextInputEditText emailField, @NonNull CustomLinearLayout formContainer, @NonNull TextInputLayout tilEmail) {
        this.rootView = root;
        this.buttonNext = buttonNext;
        this.emailField = emailField;
        this.formContainer = formContainer;
        this.tilEmail = tilEmail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

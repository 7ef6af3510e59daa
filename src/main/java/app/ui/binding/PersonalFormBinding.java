/*
 * Holds a next button, two text inputs with their TextInputLayouts, an inner container and a label
 * under a CustomLinearLayout root. The constructor stores each reference as passed and does no
 * lookup, so the views must come from the caller.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

public final class PersonalFormBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot() as the top of the view tree.
     */
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton buttonNext;

    @NonNull
    public final TextInputEditText emailVerifyField;

    @NonNull
    public final TextInputEditText loginField;

    /**
     * An inner container distinct from rootView.
     */
    @NonNull
    public final CustomLinearLayout formContainer;

    @NonNull
    public final TextInputLayout tilEmailVerify;

    @NonNull
    public final TextInputLayout tilLogin;

    @NonNull
    public final AppCompatTextView labelOptional;

    public PersonalFormBinding(@NonNull CustomLinearLayout root, @NonNull BottomButton buttonNext, @NonNull TextInputEditText emailVerifyField, @NonNull TextInputEditText loginField, @NonNull CustomLinearLayout formContainer, @NonNull TextInputLayout tilEmailVerify, @NonNull TextInputLayout tilLogin, @NonNull AppCompatTextView labelOptional) {
        this.rootView = root;
        this.buttonNext = buttonNext;
        this.emailVerifyField = emailVerifyField;
        this.loginField = loginField;
        this.formContainer = formContainer;
        this.tilEmailVerify = tilEmailVerify;
        this.tilLogin = tilLogin;
        this.labelOptional = labelOptional;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

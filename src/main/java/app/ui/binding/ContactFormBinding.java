/*
 * Holds the views of a form with a submit button, two text inputs with their TextInputLayouts, an
 * inner container and a message label under a CustomLinearLayout root. The constructor only stores
 * the references it is given and does no lookup, so callers must pass views that were already
 * found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

public final class ContactFormBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot() as the top of the view tree.
     */
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton buttonSubmit;

    @NonNull
    public final TextInputEditText identityField;

    @NonNull
    public final TextInputEditText birthdayField;

    /**
     * A container separate from rootView, although it has the same layout type.
     */
    @NonNull
    public final CustomLinearLayout formContainer;

    @NonNull
    public final TextInputLayout tilIdentity;

    @NonNull
    public final TextInputLayout tilBirthday;

    @NonNull
    public final AppCompatTextView labelMessage;

    public ContactFormBinding(@NonNull CustomLinearLayout root, @NonNull BottomButton buttonSubmit, @NonNull TextInputEditText identityField, @NonNull TextInputEditText birthdayField, @NonNull CustomLinearLayout formContainer, @NonNull TextInputLayout tilIdentity, @NonNull TextInputLayout tilBirthday, @NonNull AppCompatTextView labelMessage) {
        this.rootView = root;
        this.buttonSubmit = buttonSubmit;
        this.identityField = identityField;
        this.birthdayField = birthdayField;
        this.formContainer = formContainer;
        this.tilIdentity = tilIdentity;
        this.tilBirthday = tilBirthday;
        this.labelMessage = labelMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

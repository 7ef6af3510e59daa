/*
 * Inflates R.layout.fragment_setting_email and binds a next button, an email input, its container
 * and its TextInputLayout under a CustomLinearLayout root. inflate() passes the new tree to
 * bind(), which checks each view in a fixed order and builds the binding only when all four are
 * found. Otherwise it throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

public final class InputFormBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot(); bind() casts the given root to this type.
     */
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton buttonNext;

    @NonNull
    public final TextInputEditText emailField;

    /**
     * An inner container found by R.id.llEmail, distinct from rootView.
     */
    @NonNull
    public final CustomLinearLayout formContainer;

    @NonNull
    public final TextInputLayout tilEmail;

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

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but false keeps the parent's layout params without attaching;
        // the next step attaches the root only on request.
        View root = inflater.inflate(R.layout.fragment_setting_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing view throws NullPointerException naming its resource.
     */
    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        // Each lookup first records its id, so a failure at any depth reaches the throw with that
        // id. For example, a missing R.id.edtEmail leaves id set to it.
        int id = R.id.btnNext;
        BottomButton buttonNext = ViewBindings.findChildViewById(rootView, id);
        if (buttonNext != null) {
            id = R.id.edtEmail;
            TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField != null) {
                id = R.id.llEmail;
                CustomLinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
                if (formContainer != null) {
                    id = R.id.tilEmail;
                    TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
                    if (tilEmail != null) {
                        // Reached only when all four views were found; the root must be a
                        // CustomLinearLayout or the cast throws.
                        return new InputFormBinding((CustomLinearLayout) rootView, buttonNext, emailField,
                                formContainer, tilEmail);
                    }
                }
            }
        }
        // getResourceName() gives the readable resource name of the id that failed.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

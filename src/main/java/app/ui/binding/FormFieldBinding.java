/*
 * Inflates R.layout.fragment_setting_change_phone_number and binds four required views under a
 * CustomRelativeLayout root. inflate() builds the tree and hands it to bind(), which looks up the
 * button, input field, container and input layout in turn. It returns a binding only when all four
 * are present; the constructor just stores what it is given.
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
import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout;

public final class FormFieldBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot(); bind() casts the given root to this type.
     */
    @NonNull
    public final CustomRelativeLayout rootView;

    @NonNull
    public final BottomButton actionButton;

    @NonNull
    public final TextInputEditText inputField;

    /**
     * A container found inside the root under R.id.rlPhoneNumber, separate from rootView.
     */
    @NonNull
    public final CustomRelativeLayout fieldContainer;

    @NonNull
    public final TextInputLayout inputLayout;

    public FormFieldBinding(@NonNull CustomRelativeLayout root, @NonNull BottomButton actionButton, @NonNull TextInputEditText inputField, @NonNull CustomRelativeLayout fieldContainer, @NonNull TextInputLayout inputLayout) {
        this.rootView = root;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.fieldContainer = fieldContainer;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FormFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params while the attach is left to the next step, which adds
        // the root only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_setting_change_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing view throws NullPointerException naming its resource.
     */
    @NonNull
    public static FormFieldBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a nested check fails the throw names that
        // lookup's resource. For example, a missing R.id.rlPhoneNumber leaves id at that value.
        int id = R.id.btnSubmit;
        BottomButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.edtPhoneNumber;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField != null) {
                id = R.id.rlPhoneNumber;
                CustomRelativeLayout fieldContainer = ViewBindings.findChildViewById(rootView, id);
                if (fieldContainer != null) {
                    id = R.id.tilPhoneNumber;
                    TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                    if (inputLayout != null) {
                        // Reached only when all four lookups succeed; a root that is not a
                        // CustomRelativeLayout makes this cast throw.
                        return new FormFieldBinding((CustomRelativeLayout) rootView, actionButton, inputField,
                                fieldContainer, inputLayout);
                    }
                }
            }
        }
        // getResourceName() turns the last id tried into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

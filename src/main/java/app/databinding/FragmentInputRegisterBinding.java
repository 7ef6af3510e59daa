/*
 * Keeps final references to the views of a registration form, so a screen can read three text
 * inputs, show errors on their wrappers and react to the submit button. inflate creates the layout
 * and delegates to bind. bind resolves eight children by id and stops at the first absent one. The
 * root is cast rather than looked up. A binding can also be built directly through the public
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

import jp.velmero.R;

/**
 * Views of fragment_input_register.xml that the screen binds; the root is rootView.
 */
public final class FragmentInputRegisterBinding implements ViewBinding {
    @NonNull public final CustomLinearLayout rootView;
    /**
     * Typed as plain View, so bind accepts any view class under this id; code that needs
     * layout-specific methods must cast.
     */
    @NonNull public final View rlRegisterInputInfo;
    @NonNull public final TextInputEditText edtPhoneNumber;
    @NonNull public final TextInputEditText edtPassword;
    /**
     * bind checks all three edit fields before any wrapper, so a missing input is reported ahead
     * of a missing wrapper.
     */
    @NonNull public final TextInputEditText edtConfirmPassword;
    @NonNull public final TextInputLayout tilPhone;
    @NonNull public final TextInputLayout tilPassword;
    @NonNull public final TextInputLayout tilConfirmPassword;
    @NonNull public final BottomButton btnRegisterSubmit;

    /**
     * Public; the views are stored as given, so only bind guarantees they were all found in one
     * tree.
     */
    public FragmentInputRegisterBinding(
            @NonNull CustomLinearLayout rootView,
            @NonNull View rlRegisterInputInfo,
            @NonNull TextInputEditText edtPhoneNumber,
            @NonNull TextInputEditText edtPassword,
            @NonNull TextInputEditText edtConfirmPassword,
            @NonNull TextInputLayout tilPhone,
            @NonNull TextInputLayout tilPassword,
            @NonNull TextInputLayout tilConfirmPassword,
            @NonNull BottomButton btnRegisterSubmit
    ) {
        this.rootView = rootView;
        this.rlRegisterInputInfo = rlRegisterInputInfo;
        this.edtPhoneNumber = edtPhoneNumber;
        this.edtPassword = edtPassword;
        this.edtConfirmPassword = edtConfirmPassword;
        this.tilPhone = tilPhone;
        this.tilPassword = tilPassword;
        this.tilConfirmPassword = tilConfirmPassword;
        this.btnRegisterSubmit = btnRegisterSubmit;
    }

    /**
     * Declared as View; callers that need the CustomLinearLayout use the rootView field.
     */
    @Override @NonNull public View getRoot() { return rootView; }

    @NonNull
    public static FragmentInputRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params are applied to the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInputRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so attachToParent=true needs a non-null parent, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_input_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static FragmentInputRegisterBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the error path names the view that was
        // absent.
        int id;
        missingId: {
            // Example: with both edtConfirmPassword and btnRegisterSubmit absent, lookup stops at
            // edtConfirmPassword, and only that id is reported.
            id = R.id.rlRegisterInputInfo;
            View rlRegisterInputInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlRegisterInputInfo == null) {
                break missingId;
            }
            id = R.id.edtPhoneNumber;
            TextInputEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtPhoneNumber == null) {
                break missingId;
            }
            id = R.id.edtPassword;
            TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }
            id = R.id.edtConfirmPassword;
            TextInputEditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtConfirmPassword == null) {
                break missingId;
            }
            id = R.id.tilPhone;
            TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
            if (tilPhone == null) {
                break missingId;
            }
            id = R.id.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }
            id = R.id.tilConfirmPassword;
            TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilConfirmPassword == null) {
                break missingId;
            }
            id = R.id.btnRegisterSubmit;
            BottomButton btnRegisterSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnRegisterSubmit == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a CustomLinearLayout.
            return new FragmentInputRegisterBinding((CustomLinearLayout) rootView, rlRegisterInputInfo, edtPhoneNumber, edtPassword, edtConfirmPassword, tilPhone, tilPassword, tilConfirmPassword, btnRegisterSubmit);
        }
        // getResourceName gives package:type/entry, for instance a name ending in
        // id/tilConfirmPassword.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

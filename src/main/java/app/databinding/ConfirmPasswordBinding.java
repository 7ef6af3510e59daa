/*
 * Holds the views of a password form: a text view named tvBirthDay, the new-password and
 * confirmation fields with their TextInputLayouts, and a submit BottomButton. inflate loads
 * fragment_confirm_password and hands the root to bind. bind resolves six ids in order and
 * constructs the binding only when every one is present; a missing id ends in a
 * NullPointerException carrying that id's resource name. The fields are public and final, so the
 * set of views is fixed per instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

import jp.velmero.R;

/**
 * Views of fragment_confirm_password.xml that the screen binds; the root is rootView.
 */
public final class ConfirmPasswordBinding implements ViewBinding {
    @NonNull public final CustomLinearLayout rootView;
    @NonNull public final AppCompatTextView tvBirthDay;
    @NonNull public final TextInputEditText edtNewPassword;
    @NonNull public final TextInputEditText edtConfirmNewPassword;
    @NonNull public final TextInputLayout tilNewPassword;
    @NonNull public final TextInputLayout tilConfirmNewPassword;
    @NonNull public final BottomButton btnSubmit;

    /**
     * The two TextInputEditText arguments, and likewise the two TextInputLayout arguments, share a
     * type. Swapping either pair compiles yet puts the confirmation view where the new-password
     * view is expected.
     */
    public ConfirmPasswordBinding(
            @NonNull CustomLinearLayout rootView,
            @NonNull AppCompatTextView tvBirthDay,
            @NonNull TextInputEditText edtNewPassword,
            @NonNull TextInputEditText edtConfirmNewPassword,
            @NonNull TextInputLayout tilNewPassword,
            @NonNull TextInputLayout tilConfirmNewPassword,
            @NonNull BottomButton btnSubmit
    ) {
        this.rootView = rootView;
        this.tvBirthDay = tvBirthDay;
        this.edtNewPassword = edtNewPassword;
        this.edtConfirmNewPassword = edtConfirmNewPassword;
        this.tilNewPassword = tilNewPassword;
        this.tilConfirmNewPassword = tilConfirmNewPassword;
        this.btnSubmit = btnSubmit;
    }

    /**
     * Returns the root field as View, the type ViewBinding declares.
     */
    @Override @NonNull public View getRoot() { return rootView; }

    @NonNull
    public static ConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself; a non-null parent only lends its
        // layout params, and the addView below does any attaching.
        View root = inflater.inflate(R.layout.fragment_confirm_password, parent, false);
        if (attachToParent) {
            // Calls addView on parent directly, so attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ConfirmPasswordBinding bind(@NonNull View rootView) {
        int id;
        // tvBirthDay is checked first. A layout missing both it and btnSubmit therefore reports
        // tvBirthDay, and btnSubmit is never looked up.
        missingId: {
            id = R.id.tvBirthDay;
            AppCompatTextView tvBirthDay = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthDay == null) {
                break missingId;
            }
            id = R.id.edtNewPassword;
            TextInputEditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtNewPassword == null) {
                break missingId;
            }
            id = R.id.edtConfirmNewPassword;
            TextInputEditText edtConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtConfirmNewPassword == null) {
                break missingId;
            }
            // The layouts are looked up after both edit texts, so a missing edit text is reported
            // before a missing wrapper.
            id = R.id.tilNewPassword;
            TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilNewPassword == null) {
                break missingId;
            }
            id = R.id.tilConfirmNewPassword;
            TextInputLayout tilConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilConfirmNewPassword == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // The root is cast only after all six lookups succeed; a root that is not a
            // CustomLinearLayout throws ClassCastException instead of the missing-view message.
            return new ConfirmPasswordBinding((CustomLinearLayout) rootView, tvBirthDay, edtNewPassword, edtConfirmNewPassword, tilNewPassword, tilConfirmNewPassword, btnSubmit);
        }
        // id still holds the lookup that returned null, since only a break leaves the block
        // without returning.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

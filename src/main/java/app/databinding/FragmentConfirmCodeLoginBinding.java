/*
 * Holds direct references to the views of a code-confirmation layout, so a screen can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up each child by id, stops at the first one that is absent, and otherwise builds the
 * instance. Callers may also call bind on a view they inflated themselves. Every field is final
 * and set once in the constructor, so a binding keeps the one view tree it was built from.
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
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

import jp.velmero.R;

/**
 * Views of fragment_confirm_code_login.xml that the screen binds; the root is inputContainer.
 */
public final class FragmentConfirmCodeLoginBinding implements ViewBinding {
    /**
     * Root of the tree; bind fills it by casting the view it receives, not by an id lookup.
     */
    @NonNull public final CustomLinearLayout inputContainer;
    @NonNull public final TextInputEditText edtCodeSms;
    @NonNull public final TextInputLayout tilCodeSms;
    @NonNull public final AppCompatTextView tvDescriptionCodeSmsResend;
    @NonNull public final AppCompatTextView tvResetOtpTime;
    @NonNull public final AppCompatTextView btnCodeSmsResend;
    @NonNull public final AppCompatTextView btnConfirmCodeSubmit;

    /**
     * Public, so code can assemble a binding from views it already holds; nothing here checks that
     * they come from one tree.
     */
    public FragmentConfirmCodeLoginBinding(
            @NonNull CustomLinearLayout inputContainer,
            @NonNull TextInputEditText edtCodeSms,
            @NonNull TextInputLayout tilCodeSms,
            @NonNull AppCompatTextView tvDescriptionCodeSmsResend,
            @NonNull AppCompatTextView tvResetOtpTime,
            @NonNull AppCompatTextView btnCodeSmsResend,
            @NonNull AppCompatTextView btnConfirmCodeSubmit
    ) {
        this.inputContainer = inputContainer;
        this.edtCodeSms = edtCodeSms;
        this.tilCodeSms = tilCodeSms;
        this.tvDescriptionCodeSmsResend = tvDescriptionCodeSmsResend;
        this.tvResetOtpTime = tvResetOtpTime;
        this.btnCodeSmsResend = btnCodeSmsResend;
        this.btnConfirmCodeSubmit = btnConfirmCodeSubmit;
    }

    /**
     * Returns the container as a plain View, the type the ViewBinding interface declares.
     */
    @Override @NonNull public View getRoot() { return inputContainer; }

    @NonNull
    public static FragmentConfirmCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater resolves no parent layout params for the root and attaches
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done below instead, so parent must be non-null whenever attachToParent is
        // true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_confirm_code_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static FragmentConfirmCodeLoginBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // absent.
        int id;
        missingId: {
            // Lookups run in this order, and only the first absent view is reported: if edtCodeSms
            // and btnConfirmCodeSubmit are both missing, the message names edtCodeSms.
            id = R.id.edtCodeSms;
            TextInputEditText edtCodeSms = ViewBindings.findChildViewById(rootView, id);
            if (edtCodeSms == null) {
                break missingId;
            }
            id = R.id.tilCodeSms;
            TextInputLayout tilCodeSms = ViewBindings.findChildViewById(rootView, id);
            if (tilCodeSms == null) {
                break missingId;
            }
            id = R.id.tvDescriptionCodeSmsResend;
            AppCompatTextView tvDescriptionCodeSmsResend = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionCodeSmsResend == null) {
                break missingId;
            }
            id = R.id.tvResetOtpTime;
            AppCompatTextView tvResetOtpTime = ViewBindings.findChildViewById(rootView, id);
            if (tvResetOtpTime == null) {
                break missingId;
            }
            id = R.id.btnCodeSmsResend;
            AppCompatTextView btnCodeSmsResend = ViewBindings.findChildViewById(rootView, id);
            if (btnCodeSmsResend == null) {
                break missingId;
            }
            id = R.id.btnConfirmCodeSubmit;
            AppCompatTextView btnConfirmCodeSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmCodeSubmit == null) {
                break missingId;
            }
            // Reached only when all six lookups found a view; the cast throws ClassCastException
            // if the layout's root is not a CustomLinearLayout.
            return new FragmentConfirmCodeLoginBinding((CustomLinearLayout) rootView, edtCodeSms, tilCodeSms, tvDescriptionCodeSmsResend, tvResetOtpTime, btnCodeSmsResend, btnConfirmCodeSubmit);
        }
        // getResourceName gives the package:type/entry form, so a missing tilCodeSms is reported
        // with a name ending in id/tilCodeSms.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

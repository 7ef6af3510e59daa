/*
 * Binds the SMS confirmation-code layout to its code input and wrapper, the resend view, the
 * countdown text, the resend description and the submit button, and also exposes the root as
 * containerLayout. inflate creates the tree and delegates to bind. bind resolves six children by
 * id in turn and builds the binding only if none is missing; otherwise it throws a
 * NullPointerException naming the first absent id. The root itself is never looked up, only cast,
 * so its class is checked after the children.
 */
package jp.velmero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * View binding for fragment_setting_phone_confirm_code: the SMS code field, the resend countdown and button, the help link for a missing SMS and the submit button. The root layout is containerLayout.
 */
public final class FragmentSettingPhoneConfirmCodeBinding implements ViewBinding {
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnCodeSmsResend;

    @NonNull
    public final BottomButton btnSubmit;

    /**
     * This is the same instance as rootView; bind hands the root to both parameters.
     */
    @NonNull
    public final CustomLinearLayout containerLayout;

    @NonNull
    public final TextInputEditText edtCodeSms;

    @NonNull
    public final TextInputLayout tilCodeSms;

    @NonNull
    public final AppCompatTextView tvDescriptionCodeSmsResend;

    @NonNull
    public final AppCompatTextView tvResetOtpTime;

    public FragmentSettingPhoneConfirmCodeBinding(@NonNull CustomLinearLayout rootView,
            @NonNull AppCompatTextView btnCodeSmsResend,
            @NonNull BottomButton btnSubmit,
            @NonNull CustomLinearLayout containerLayout,
            @NonNull TextInputEditText edtCodeSms,
            @NonNull TextInputLayout tilCodeSms,
            @NonNull AppCompatTextView tvDescriptionCodeSmsResend,
            @NonNull AppCompatTextView tvResetOtpTime) {
        this.rootView = rootView;
        this.btnCodeSmsResend = btnCodeSmsResend;
        this.btnSubmit = btnSubmit;
        this.containerLayout = containerLayout;
        this.edtCodeSms = edtCodeSms;
        this.tilCodeSms = tilCodeSms;
        this.tvDescriptionCodeSmsResend = tvDescriptionCodeSmsResend;
        this.tvResetOtpTime = tvResetOtpTime;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingPhoneConfirmCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes have no parent to build
        // LayoutParams from and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingPhoneConfirmCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. With attachToParent true the root is added by addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setting_phone_confirm_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingPhoneConfirmCodeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before calling findChildViewById, so after a break id still holds
        // the failed id. With btnCodeSmsResend present but btnSubmit absent, the message names
        // btnSubmit and the later four views are never looked up.
        missingId:
        {
            id = R.id.btnCodeSmsResend;
            AppCompatTextView btnCodeSmsResend = ViewBindings.findChildViewById(rootView, id);
            if (btnCodeSmsResend == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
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
            // The root appears twice, as rootView and as containerLayout; both casts throw
            // ClassCastException if the root is not a CustomLinearLayout.
            return new FragmentSettingPhoneConfirmCodeBinding((CustomLinearLayout) rootView, btnCodeSmsResend, btnSubmit, (CustomLinearLayout) rootView, edtCodeSms, tilCodeSms, tvDescriptionCodeSmsResend, tvResetOtpTime);
        }
        // Turns the integer id into its package:id/name resource name for the exception text.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

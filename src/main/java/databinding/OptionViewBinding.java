/*
 * Holds the views of the register-number entry screen: the SMS code field and its layout, its
 * header, the submit and resend buttons and an information view. It does no inflation or lookup,
 * so the constructor takes every view from its caller, and getRoot returns the
 * CustomRelativeLayout root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout;

/**
 * View binding for fragment_setting_register_number: the register-number entry. InfoFragment looks
 * the views up itself; the root view fills both rootView and layoutRoot.
 */
public final class OptionViewBinding implements ViewBinding {
    @NonNull
    private final CustomRelativeLayout rootView;

    @NonNull
    public final AppCompatTextView btnCodeSmsResend;

    @NonNull
    public final AppCompatTextView btnSubmit;

    @NonNull
    public final TextInputEditText edtCodeSms;

    @NonNull
    public final CustomRelativeLayout layoutRoot;

    @NonNull
    public final TextInputLayout tilCodeSms;

    @NonNull
    public final AppCompatTextView tvInputCodeSmsHeader;

    /**
     * Typed as plain View, so callers can use only View methods such as setVisibility on it
     * without a cast.
     */
    @NonNull
    public final View viewInformationSmsCode;

    /**
     * Stores eight views as given. The two CustomRelativeLayout arguments, or any of the three
     * AppCompatTextView arguments, can be swapped without a compile error, so the argument order
     * must match the parameter list.
     */
    public OptionViewBinding(@NonNull CustomRelativeLayout rootView, @NonNull AppCompatTextView btnCodeSmsResend,
            @NonNull AppCompatTextView btnSubmit, @NonNull TextInputEditText edtCodeSms,
            @NonNull CustomRelativeLayout layoutRoot, @NonNull TextInputLayout tilCodeSms,
            @NonNull AppCompatTextView tvInputCodeSmsHeader, @NonNull View viewInformationSmsCode) {
        this.rootView = rootView;
        this.btnCodeSmsResend = btnCodeSmsResend;
        this.btnSubmit = btnSubmit;
        this.edtCodeSms = edtCodeSms;
        this.layoutRoot = layoutRoot;
        this.tilCodeSms = tilCodeSms;
        this.tvInputCodeSmsHeader = tvInputCodeSmsHeader;
        this.viewInformationSmsCode = viewInformationSmsCode;
    }

    @Override
    @NonNull
    public CustomRelativeLayout getRoot() {
        return rootView;
    }
}

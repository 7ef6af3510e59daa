/*
 * Holds the views of the SMS code entry screen: the code field and its layout, the submit and
 * resend buttons, the resend description and the toolbar layout. The class has no inflate or bind,
 * so whoever builds it must supply every view through the constructor.
 */
package app.registration.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout;

/**
 * Views of fragment_register_confirm_sms (registration: SMS code entry). The root layout is kept
 * twice, as the root and as navToolbar. ConfirmSmsFragment looks the views up itself.
 */
public final class ConfirmSmsBinding implements ViewBinding {
    @NonNull public final CustomRelativeLayout rootView;
    @NonNull public final AppCompatTextView btnCodeSmsResend;
    @NonNull public final AppCompatTextView btnSmsSubmit;
    @NonNull public final TextInputEditText edtCodeSms;
    @NonNull public final CustomRelativeLayout navToolbar;
    @NonNull public final TextInputLayout tilCodeSms;
    @NonNull public final AppCompatTextView tvDescriptionCodeSmsResend;

    public ConfirmSmsBinding(
            @NonNull CustomRelativeLayout rootView,
            @NonNull AppCompatTextView btnCodeSmsResend,
            @NonNull AppCompatTextView btnSmsSubmit,
            @NonNull TextInputEditText edtCodeSms,
            @NonNull CustomRelativeLayout navToolbar,
            @NonNull TextInputLayout tilCodeSms,
            @NonNull AppCompatTextView tvDescriptionCodeSmsResend
    ) {
        this.rootView = rootView;
        this.btnCodeSmsResend = btnCodeSmsResend;
        this.btnSmsSubmit = btnSmsSubmit;
        this.edtCodeSms = edtCodeSms;
        this.navToolbar = navToolbar;
        this.tilCodeSms = tilCodeSms;
        this.tvDescriptionCodeSmsResend = tvDescriptionCodeSmsResend;
    }

    /**
     * Returns the same rootView, typed only as View.
     */
    @Override @NonNull public View getRoot() { return rootView; }
}

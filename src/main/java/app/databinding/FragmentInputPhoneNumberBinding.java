/*
 * Wraps a root layout and three child views that the caller passes in, and exposes the root
 * through getRoot; there is no inflate or bind here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * Views of fragment_input_phone_number (password reset: phone number entry). The root layout is
 * kept twice, as the root and as layout. InputPhoneNumberFragment looks the views up itself.
 */
public final class FragmentInputPhoneNumberBinding implements ViewBinding {
    /**
     * Public and final, unlike the private root fields of the other bindings, so callers can read
     * it directly as well as through getRoot.
     */
    @NonNull public final CustomLinearLayout rootView;
    @NonNull public final BottomButton btnSubmit;
    @NonNull public final TextInputEditText edtPhoneNumber;
    /**
     * The constructor accepts any CustomLinearLayout for this field, so it matches rootView only
     * if the caller passes the same object.
     */
    @NonNull public final CustomLinearLayout layout;
    @NonNull public final TextInputLayout tilPhone;

    public FragmentInputPhoneNumberBinding(
            @NonNull CustomLinearLayout rootView,
            @NonNull BottomButton btnSubmit,
            @NonNull TextInputEditText edtPhoneNumber,
            @NonNull CustomLinearLayout layout,
            @NonNull TextInputLayout tilPhone
    ) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.edtPhoneNumber = edtPhoneNumber;
        this.layout = layout;
        this.tilPhone = tilPhone;
    }

    @Override @NonNull public View getRoot() { return rootView; }
}

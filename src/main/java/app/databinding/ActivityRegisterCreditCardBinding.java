/*
 * Holds typed references to the register-card views. It has no inflate or bind method, so whoever
 * builds it must find every view and pass it to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for activity_register_credit_card. RegisterCreditCardActivity looks the views up
 * itself; the root view fills both rootView and rootLayout.
 */
public final class ActivityRegisterCreditCardBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomButton btnRegister;

    @NonNull
    public final AppCompatCheckBox cbSaveCard;

    @NonNull
    public final TextInputEditText edtCardNumber;

    @NonNull
    public final TextInputEditText edtCvvCode;

    @NonNull
    public final TextInputEditText edtHolder;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextInputLayout tilCardNumber;

    @NonNull
    public final TextInputLayout tilCvvCode;

    @NonNull
    public final TextInputLayout tilHolder;

    @NonNull
    public final MainToolbar toolBar;

    /**
     * The expiry date is a text view, unlike the card number, CVV and holder, which are editable
     * fields.
     */
    @NonNull
    public final AppCompatTextView tvExpireDate;

    public ActivityRegisterCreditCardBinding(@NonNull LinearLayout rootView, @NonNull BottomButton btnRegister,
            @NonNull AppCompatCheckBox cbSaveCard, @NonNull TextInputEditText edtCardNumber,
            @NonNull TextInputEditText edtCvvCode, @NonNull TextInputEditText edtHolder,
            @NonNull LinearLayout rootLayout, @NonNull TextInputLayout tilCardNumber,
            @NonNull TextInputLayout tilCvvCode, @NonNull TextInputLayout tilHolder, @NonNull MainToolbar toolBar,
            @NonNull AppCompatTextView tvExpireDate) {
        // Each field is final and assigned once, so a binding can't be pointed at other views
        // later.
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.cbSaveCard = cbSaveCard;
        this.edtCardNumber = edtCardNumber;
        this.edtCvvCode = edtCvvCode;
        this.edtHolder = edtHolder;
        this.rootLayout = rootLayout;
        this.tilCardNumber = tilCardNumber;
        this.tilCvvCode = tilCvvCode;
        this.tilHolder = tilHolder;
        this.toolBar = toolBar;
        this.tvExpireDate = tvExpireDate;
    }

    /**
     * Returns the root as a LinearLayout, so callers can use it without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

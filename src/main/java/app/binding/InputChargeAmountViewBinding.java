/*
 * Holds the views of the charge amount input layout: the amount field and its format text, the
 * charge method radio group, the fee row and fee text, and the description, source, deposit limit
 * and chargeable-amount info views. It offers no inflate or bind, so an instance exists only where
 * a caller passes every view to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for view_input_charge_amount. InputChargeAmountView looks the views up itself and
 * checks the rest of the layout's views only for presence.
 */
public final class InputChargeAmountViewBinding implements ViewBinding {
    /**
     * Private, unlike the public view fields, and reached only through getRoot, which returns it
     * as ConstraintLayout rather than View.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatEditText edtBillingAmount;
    @NonNull public final LinearLayout llChargeFee;
    @NonNull public final RadioGroup rgChargeMethod;
    @NonNull public final AppCompatTextView tvBillingAmountFormat;
    @NonNull public final AppCompatTextView tvChargeDescription;
    @NonNull public final AppCompatTextView tvChargeFee;
    @NonNull public final AppCompatTextView tvChargeFrom;
    @NonNull public final AppCompatTextView tvDepositLimit;
    /**
     * Typed as plain View, so any view class can fill it.
     */
    @NonNull public final View viewInfoChargeableAmount;

    /**
     * Stores each argument unchanged and does no lookups or checks of its own.
     */
    public InputChargeAmountViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText edtBillingAmount, @NonNull LinearLayout llChargeFee,
            @NonNull RadioGroup rgChargeMethod, @NonNull AppCompatTextView tvBillingAmountFormat,
            @NonNull AppCompatTextView tvChargeDescription, @NonNull AppCompatTextView tvChargeFee,
            @NonNull AppCompatTextView tvChargeFrom, @NonNull AppCompatTextView tvDepositLimit,
            @NonNull View viewInfoChargeableAmount) {
        this.rootView = rootView;
        this.edtBillingAmount = edtBillingAmount;
        this.llChargeFee = llChargeFee;
        this.rgChargeMethod = rgChargeMethod;
        this.tvBillingAmountFormat = tvBillingAmountFormat;
        this.tvChargeDescription = tvChargeDescription;
        this.tvChargeFee = tvChargeFee;
        this.tvChargeFrom = tvChargeFrom;
        this.tvDepositLimit = tvDepositLimit;
        this.viewInfoChargeableAmount = viewInfoChargeableAmount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

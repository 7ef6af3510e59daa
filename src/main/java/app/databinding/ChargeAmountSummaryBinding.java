/*
 * Holds a root layout and the four views for a charge amount, a fee with its info icon, and a
 * total. It is set once through the constructor; with no inflate or bind here, whoever creates it
 * must supply views from the same layout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for view_payment_detail: the repayment's amount, fee (with its info icon) and total.
 * PaymentDetailView looks the views up itself and hands them in.
 */
public final class ChargeAmountSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView chargeAmountTextView;

    @NonNull
    public final AppCompatImageView feeInfoImageView;

    @NonNull
    public final AppCompatTextView feeTextView;

    @NonNull
    public final AppCompatTextView totalPaymentTextView;

    public ChargeAmountSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView chargeAmountTextView,
            @NonNull AppCompatImageView feeInfoImageView, @NonNull AppCompatTextView feeTextView,
            @NonNull AppCompatTextView totalPaymentTextView) {
        this.rootView = rootView;
        this.chargeAmountTextView = chargeAmountTextView;
        this.feeInfoImageView = feeInfoImageView;
        this.feeTextView = feeTextView;
        this.totalPaymentTextView = totalPaymentTextView;
    }

    /**
     * A covariant override returning ConstraintLayout rather than View, so callers get the layout
     * type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

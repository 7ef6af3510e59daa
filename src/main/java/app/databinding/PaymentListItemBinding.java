/*
 * Holds fifteen child views of one repayment list item behind named fields, plus the root that
 * getRoot returns, so callers reach each view without looking it up. The class finds nothing
 * itself. Whoever constructs it must already hold every view and pass them in constructor order.
 * The fields are final and stay fixed for the binding's life.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for view_bratenex_payment_list_item (PaymentListItemView builds it, its children in
 * the order of their ids). The fields bear the names the repayment list (BratenexPaymentListFragment)
 * uses; the first commit's ContentLayoutBinding, built the same way, names them otherwise.
 */
public final class PaymentListItemBinding implements ViewBinding {
    /**
     * Private, unlike the child fields, so the only way to reach it is getRoot, which returns it
     * as a plain View.
     */
    @NonNull private final View rootView;
    @NonNull public final AppCompatButton applyButton;
    /**
     * Typed as a text view despite its name, so it takes clicks through View's own listener rather
     * than any button API.
     */
    @NonNull public final AppCompatTextView cancelButton;
    @NonNull public final LinearLayoutCompat chargeListContainer;
    @NonNull public final AppCompatTextView delinquencyChargeTextView;
    @NonNull public final AppCompatTextView delinquencyChargeTitleTextView;
    @NonNull public final View dividerTop;
    @NonNull public final View divider3;
    @NonNull public final View divider4;
    @NonNull public final AppCompatTextView dueDate;
    @NonNull public final AppCompatTextView dueTitle;
    @NonNull public final AppCompatImageView serviceIcon;
    @NonNull public final AppCompatTextView paymentMethodTextView;
    @NonNull public final AppCompatTextView paymentMethodTitleTextView;
    @NonNull public final AppCompatButton showPaymentButton;
    @NonNull public final AppCompatTextView totalAmount;

    /**
     * Many parameters share a type: eight AppCompatTextView, three View and two AppCompatButton. A
     * swapped argument therefore compiles and binds the wrong view silently, so match arguments by
     * position. Several parameter names differ from their fields: chargesLayout becomes
     * chargeListContainer, divider1 becomes dividerTop, dueDateTextView becomes dueDate,
     * dueDateTitleTextView becomes dueTitle, ivTypeCharge becomes serviceIcon and
     * totalAmountTextView becomes totalAmount.
     */
    public PaymentListItemBinding(@NonNull View rootView, @NonNull AppCompatButton applyButton,
            @NonNull AppCompatTextView cancelButton, @NonNull LinearLayoutCompat chargesLayout,
            @NonNull AppCompatTextView delinquencyChargeTextView, @NonNull AppCompatTextView delinquencyChargeTitleTextView,
            @NonNull View divider1, @NonNull View divider3, @NonNull View divider4,
            @NonNull AppCompatTextView dueDateTextView, @NonNull AppCompatTextView dueDateTitleTextView,
            @NonNull AppCompatImageView ivTypeCharge, @NonNull AppCompatTextView paymentMethodTextView,
            @NonNull AppCompatTextView paymentMethodTitleTextView, @NonNull AppCompatButton showPaymentButton,
            @NonNull AppCompatTextView totalAmountTextView) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.chargeListContainer = chargesLayout;
        this.delinquencyChargeTextView = delinquencyChargeTextView;
        this.delinquencyChargeTitleTextView = delinquencyChargeTitleTextView;
        this.dividerTop = divider1;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.dueDate = dueDateTextView;
        this.dueTitle = dueDateTitleTextView;
        this.serviceIcon = ivTypeCharge;
        this.paymentMethodTextView = paymentMethodTextView;
        this.paymentMethodTitleTextView = paymentMethodTitleTextView;
        this.showPaymentButton = showPaymentButton;
        this.totalAmount = totalAmountTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

/*
 * Declares the five views and the view model field of a charge-row binding; FeeDetailBinding
 * supplies the code that fills them from a PaymentConfirmationChargeRowViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.charge.bratenex.PaymentConfirmationChargeRowViewModel;

public abstract class DetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView feeText;
    /**
     * Written by the subclass's setViewModel and read in its executeBindings.
     */
    public PaymentConfirmationChargeRowViewModel viewModel2;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView totalText;
    @NonNull
    public final AppCompatTextView valueText;

    static {
        DEFAULT_VALUE = 0;
    }

    public DetailBinding(Object bindingComponent, View root
            , AppCompatTextView labelText, AppCompatTextView valueText, View divider
            , AppCompatTextView feeText, AppCompatTextView totalText
    ) {
        // 4 is the count of observable local fields, matching the title, fee, total and value
        // flows that FeeDetailBinding watches in slots 0 to 3.
        super(bindingComponent, root, 4);
        this.labelText = labelText;
        this.valueText = valueText;
        this.divider = divider;
        this.feeText = feeText;
        this.totalText = totalText;
    }

    public abstract void setViewModel(PaymentConfirmationChargeRowViewModel viewModel);

}

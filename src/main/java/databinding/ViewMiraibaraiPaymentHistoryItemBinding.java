/*
 * Inflates one repayment history row and finds its type icon and five text views (date, charge,
 * fee, delinquency charge, amount) by id in the private constructor. Each instance comes from the
 * three-argument inflate, which always creates a new row, so a holder that keeps the binding
 * reuses these references instead of searching the tree per bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import jp.velmero.R;

/** View binding for view_miraibarai_payment_history_item: one repayment made (store, date, amounts). */
public final class ViewMiraibaraiPaymentHistoryItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivTypeCharge;
    @NonNull public final AppCompatTextView dateTextView;
    @NonNull public final AppCompatTextView chargeAmountTextView;
    @NonNull public final AppCompatTextView feeTextView;
    @NonNull public final AppCompatTextView delinquencyChargeTextView;
    @NonNull public final AppCompatTextView amountTextView;

    /**
     * All six lookups run once, when the row is built. Each uses the root's subtree, so the ids
     * only need to be unique within this row layout.
     */
    private ViewMiraibaraiPaymentHistoryItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.ivTypeCharge = rootView.findViewById(R.id.ivTypeCharge);
        this.dateTextView = rootView.findViewById(R.id.dateTextView);
        this.chargeAmountTextView = rootView.findViewById(R.id.chargeAmountTextView);
        this.feeTextView = rootView.findViewById(R.id.feeTextView);
        this.delinquencyChargeTextView = rootView.findViewById(R.id.delinquencyChargeTextView);
        this.amountTextView = rootView.findViewById(R.id.amountTextView);
    }

    @NonNull
    public static ViewMiraibaraiPaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_miraibarai_payment_history_item, parent, false);
        // The row is inflated detached and attached only when asked. A true attachToParent needs a
        // non-null parent.
        if (attachToParent) parent.addView(root);
        // The layout root must be a LinearLayout, or the cast throws ClassCastException.
        return new ViewMiraibaraiPaymentHistoryItemBinding((LinearLayout) root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

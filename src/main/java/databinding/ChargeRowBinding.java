/*
 * Binds an already inflated charge row: its LinearLayout root, the date and amount texts, and the
 * dash and bottom dividers. There is no inflate, so the caller inflates the row and passes its
 * root to bind. bind is the only way to build an instance, since the constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import jp.velmero.R;

/** View binding for view_bratenex_payment_list_item_charge_row: one charge of a repayment (date, amount with fee). */
public final class ChargeRowBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final AppCompatTextView chargeDateTextView;
    @NonNull public final AppCompatTextView chargeApplicationAmountTextView;
    @NonNull public final View dashDivider;
    @NonNull public final View bottomDivider;

    private ChargeRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView chargeDateTextView,
            @NonNull AppCompatTextView chargeApplicationAmountTextView, @NonNull View dashDivider, @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.chargeDateTextView = chargeDateTextView;
        this.chargeApplicationAmountTextView = chargeApplicationAmountTextView;
        this.dashDivider = dashDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeRowBinding bind(@NonNull View rootView) {
        // Each view is fetched with View.findViewById, which checks the root itself as well as its
        // descendants, and each result goes to the constructor as returned. The root must be a
        // LinearLayout for the cast.
        return new ChargeRowBinding((LinearLayout) rootView, rootView.findViewById(R.id.chargeDateTextView),
                rootView.findViewById(R.id.chargeApplicationAmountTextView), rootView.findViewById(R.id.dashDivider),
                rootView.findViewById(R.id.bottomDivider));
    }
}

/*
 * Wraps the payment-history layout, whose LinearLayout root holds a list and two labels for the
 * empty case. inflate builds the tree without a parent, and the private constructor finds the
 * three children by id inside it, so inflate is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.velmero.R;

/** View binding for fragment_miraibarai_payment_history: the repayments made, or the empty labels. */
public final class FragmentMiraibaraiPaymentHistoryBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final AppCompatTextView emptyTitleLabel;
    @NonNull public final AppCompatTextView emptyMessageLabel;

    private FragmentMiraibaraiPaymentHistoryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.emptyTitleLabel = rootView.findViewById(R.id.emptyTitleLabel);
        this.emptyMessageLabel = rootView.findViewById(R.id.emptyMessageLabel);
    }

    @NonNull
    public static FragmentMiraibaraiPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root element to be a LinearLayout; any other root fails
        // here with ClassCastException.
        return new FragmentMiraibaraiPaymentHistoryBinding(
                (LinearLayout) inflater.inflate(R.layout.fragment_miraibarai_payment_history, null, false));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

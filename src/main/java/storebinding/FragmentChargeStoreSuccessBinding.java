/*
 * Holds the root scroll view and its transaction view for the payment-number screen. There is no
 * inflate or bind here, so the constructor is the only way in.
 */
package storebinding;

import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.transaction.TransactionView;

/** View binding for fragment_charge_store_success (the payment number); made by ChargeByStoreSuccessFragment. */
public final class FragmentChargeStoreSuccessBinding implements ViewBinding {
    @NonNull private final ScrollView rootView;
    @NonNull public final TransactionView transactionView;

    /**
     * The caller must pass views it has already found; none is looked up or checked here.
     */
    public FragmentChargeStoreSuccessBinding(@NonNull ScrollView rootView, @NonNull TransactionView transactionView) {
        this.rootView = rootView;
        this.transactionView = transactionView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}

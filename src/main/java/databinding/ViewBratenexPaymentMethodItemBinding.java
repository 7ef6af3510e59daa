/*
 * Inflates one payment-method row and finds its icon, name and check mark by id in the private
 * constructor. The only way to get an instance is the three-argument inflate, which always
 * inflates a new row. There is no bind, so an existing view cannot be wrapped.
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

/** View binding for view_bratenex_payment_method_item: one store to pay at (icon, name, check mark). */
public final class ViewBratenexPaymentMethodItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final AppCompatImageView storeIcon;
    @NonNull public final AppCompatTextView storeName;
    @NonNull public final AppCompatImageView checkMark;

    /**
     * findViewById searches the row's whole subtree once, here, so callers read the fields without
     * searching again. If an id appears twice in the row, the first match found is kept.
     */
    private ViewBratenexPaymentMethodItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.storeIcon = rootView.findViewById(R.id.storeIcon);
        this.storeName = rootView.findViewById(R.id.storeName);
        this.checkMark = rootView.findViewById(R.id.checkMark);
    }

    @NonNull
    public static ViewBratenexPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added only on request. attachToParent true needs a non-null
        // parent; a list adapter would pass false and let the list attach the row.
        View root = inflater.inflate(R.layout.view_bratenex_payment_method_item, parent, false);
        if (attachToParent) parent.addView(root);
        // The layout root must be a LinearLayout, or the cast throws ClassCastException.
        return new ViewBratenexPaymentMethodItemBinding((LinearLayout) root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Inflates the payment method list layout, then fetches its store list and decide button with
 * findViewById in the private constructor. inflate is the only way in, and it attaches the root to
 * no parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

/** View binding for fragment_bratenex_payment_method_list: the stores to pay at and the decide button. */
public final class FragmentBratenexPaymentMethodListBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout storeList;
    @NonNull public final BottomButton btnDecide;

    private FragmentBratenexPaymentMethodListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.storeList = rootView.findViewById(R.id.storeList);
        this.btnDecide = rootView.findViewById(R.id.btnDecide);
    }

    @NonNull
    public static FragmentBratenexPaymentMethodListBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast assumes the layout's root element is a LinearLayout and throws
        // ClassCastException otherwise.
        return new FragmentBratenexPaymentMethodListBinding(
                (LinearLayout) inflater.inflate(R.layout.fragment_bratenex_payment_method_list, null, false));
    }

    /**
     * The return type is narrowed to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds the Pay-easy amount-entry layout: a LinearLayout root holding the balance view, the amount
 * input and the next button. inflate builds the root, attaches it if asked, and then bind looks up
 * the three views in turn. The binding exists only when all three are found; otherwise bind
 * throws, naming the first one it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.CardBalanceView;
import jp.velmero.core.widget.viewInApp.InputChargeAmountView;

/**
 * View binding for pay_easy_input: the balance, the amount entry and the next button of PayEasyInputFragment.
 */
public final class PayEasyInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomButton btnNext;

    @NonNull
    public final CardBalanceView cardBalanceView;

    @NonNull
    public final InputChargeAmountView inputChargeAmountView;

    /**
     * Private, so instances come only from bind, after all three lookups have succeeded.
     */
    private PayEasyInputBinding(@NonNull LinearLayout rootView, @NonNull BottomButton btnNext, @NonNull CardBalanceView cardBalanceView, @NonNull InputChargeAmountView inputChargeAmountView) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardBalanceView = cardBalanceView;
        this.inputChargeAmountView = inputChargeAmountView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayEasyInputBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached, and its layout attributes are not turned into params
        // until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayEasyInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent, since the root is added to it by hand
        // below.
        View root = inflater.inflate(R.layout.pay_easy_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayEasyInputBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            // Lookups go btnNext, cardBalanceView, inputChargeAmountView. If the layout lacked
            // both the button and the input, the message would name only btnNext, because the
            // block stops at the first miss.
            id = R.id.btnNext;
            BottomButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cardBalanceView;
            CardBalanceView cardBalanceView = ViewBindings.findChildViewById(rootView, id);
            if (cardBalanceView == null) {
                break missingId;
            }

            id = R.id.inputChargeAmountView;
            InputChargeAmountView inputChargeAmountView = ViewBindings.findChildViewById(rootView, id);
            if (inputChargeAmountView == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new PayEasyInputBinding((LinearLayout) rootView, btnNext, cardBalanceView, inputChargeAmountView);
        }
        // The id still holds the failed lookup, and getResourceName turns it into the
        // package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

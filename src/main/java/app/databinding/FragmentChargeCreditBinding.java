/*
 * Binds the credit charge screen's views: a card balance view, a RecyclerView of cards, an amount
 * input view and a next BottomButton under a LinearLayout root. The constructor is private, so
 * inflate and bind are the only ways to get an instance. bind builds one only after finding all
 * four children by id, and otherwise throws with the first missing id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.CardBalanceView;
import jp.velmero.core.widget.viewInApp.InputChargeAmountView;

/**
 * View binding for fragment_charge_credit: the balance, the saved cards, the amount entry and the next button of ChargeCreditFragment.
 */
public final class FragmentChargeCreditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomButton btnNext;

    @NonNull
    public final CardBalanceView cardBalanceView;

    @NonNull
    public final InputChargeAmountView inputChargeAmountView;

    @NonNull
    public final RecyclerView rvCreditCards;

    /**
     * Private, unlike the other classes here, so no caller can assemble an instance from views of
     * another tree.
     */
    private FragmentChargeCreditBinding(@NonNull LinearLayout rootView, @NonNull BottomButton btnNext, @NonNull CardBalanceView cardBalanceView, @NonNull InputChargeAmountView inputChargeAmountView, @NonNull RecyclerView rvCreditCards) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardBalanceView = cardBalanceView;
        this.inputChargeAmountView = inputChargeAmountView;
        this.rvCreditCards = rvCreditCards;
    }

    /**
     * A covariant override returning LinearLayout, so callers get the root's real type without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChargeCreditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChargeCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; a non-null parent only supplies layout params, and
        // the addView below does the attaching, so attachToParent true needs that parent.
        View root = inflater.inflate(R.layout.fragment_charge_credit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChargeCreditBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Children are looked up in field order: btnNext, cardBalanceView, inputChargeAmountView,
        // rvCreditCards. A layout missing both cardBalanceView and rvCreditCards therefore reports
        // cardBalanceView.
        missingId: {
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

            id = R.id.rvCreditCards;
            RecyclerView rvCreditCards = ViewBindings.findChildViewById(rootView, id);
            if (rvCreditCards == null) {
                break missingId;
            }

            // The root is cast only after every child is found; a root of another class throws
            // ClassCastException here.
            return new FragmentChargeCreditBinding((LinearLayout) rootView, btnNext, cardBalanceView, inputChargeAmountView, rvCreditCards);
        }
        // This String reuses the label's name. Java keeps labels in their own namespace and the
        // labeled block has already ended here, so the two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

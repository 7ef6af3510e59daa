/*
 * Holds the root and four child references of the charge amount screen. There is no inflate or
 * bind here, so a caller of the public constructor must find every view first; the binding only
 * stores what it is given.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.CardBalanceView;
import jp.velmero.core.widget.viewInApp.InputChargeAmountView;

/** View binding for fragment_charge_store (the convenience-store charge's amount step); made by ChargeByStoreFragment. */
public final class ChargeStoreFragmentBinding implements ViewBinding {
    @NonNull private final LinearLayoutCompat rootView;
    @NonNull public final BottomButton btnNext;
    @NonNull public final CardBalanceView cardBalanceView;
    @NonNull public final InputChargeAmountView inputChargeAmountView;
    /**
     * This field holds a nested binding object rather than a view, so the guide's views are
     * reached through that object's own fields.
     */
    @NonNull public final LayoutGuideBinding layoutGuide;

    public ChargeStoreFragmentBinding(@NonNull LinearLayoutCompat rootView, @NonNull BottomButton btnNext,
            @NonNull CardBalanceView cardBalanceView, @NonNull InputChargeAmountView inputChargeAmountView,
            @NonNull LayoutGuideBinding layoutGuide) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cardBalanceView = cardBalanceView;
        this.inputChargeAmountView = inputChargeAmountView;
        this.layoutGuide = layoutGuide;
    }

    /**
     * The return type is narrowed to LinearLayoutCompat, so callers get the concrete root without
     * a cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
